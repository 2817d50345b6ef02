/*
 * A consent dialog that shows a notice with two tappable links plus agree and disagree buttons,
 * and reports each action through OnPrivacyActionListener. onActivityCreated wires the buttons,
 * builds the spanned notice text, then adjusts the dialog window. The listener must be set before
 * the user acts, because with none the buttons only dismiss and the links do nothing. The buttons
 * dismiss after notifying, while the links notify and leave the dialog open.
 */
package com.seldario.fanyaapp.fragment.more;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldario.fanyaapp.databinding.FragmentPrivacyBinding;

import mobi.brisatia.mobile.base.BaseDialogFragment;
import mobi.brisatia.mobile.view.R;
import mobi.brisatia.mobile.view.span.ClickColorSpan;

public class PrivacyFragment extends BaseDialogFragment {
    public FragmentPrivacyBinding mBinding;
    public OnPrivacyActionListener onPrivacyActionListener;

    /**
     * The arguments bundle is empty; nothing in this class reads arguments.
     */
    public static PrivacyFragment newInstance() {
        PrivacyFragment fragment = new PrivacyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentPrivacyBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding from onCreateView is already in place here, so initViews and updateView can
        // write into it.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
        // Window settings come last, once the dialog and its content exist; touching outside
        // doesn't close it, so a choice takes a button.
        getDialog().setCanceledOnTouchOutside(false);
        // The navigation bar takes the theme's foreground color so it blends with the dialog.
        getDialog().getWindow().setNavigationBarColor(getThemeAttrColor(R.attr.commonForeground));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        updateView();
    }

    @Override
    public void findViews(View contentView) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Agree and disagree notify the listener, if one is set, and then always dismiss.
        mBinding.textPrivacyAgreed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPrivacyActionListener != null) {
                    onPrivacyActionListener.onAgreed();
                }
                dismiss();
            }
        });
        mBinding.textPrivacyDisagreed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPrivacyActionListener != null) {
                    onPrivacyActionListener.onDisagreed();
                }
                dismiss();
            }
        });

    }

    /**
     * Span offsets are character indices into tip: 8 to 16 covers the first bracketed title
     * including both brackets, and 18 to 24 the second. Any edit to the text must move these
     * numbers with it.
     */
    private void updateView() {
        String tip = "请阅读并确认返鸭《用户使用协议》和 《隐私政策》，我们将按照政策内容使用和 保护您的信息。";
        SpannableString spannableString = new SpannableString(tip);
        // The link color comes from the theme, and the click only notifies the listener without
        // dismissing, so the dialog stays open for a later choice.
        ClickColorSpan itemSpannableClick1 = new ClickColorSpan(getThemeAttrColor(R.attr.commonTextLink), false) {
            @Override
            public void onClick(View widget) {
                if (onPrivacyActionListener != null) {
                    onPrivacyActionListener.onTerms();
                }
            }
        };
        // 《用户使用协议》
        spannableString.setSpan(itemSpannableClick1, 8, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickColorSpan itemSpannableClick2 = new ClickColorSpan(getThemeAttrColor(R.attr.commonTextLink), false) {
            @Override
            public void onClick(View widget) {
                if (onPrivacyActionListener != null) {
                    onPrivacyActionListener.onPrivacy();
                }
            }
        };
        // 《隐私政策》
        spannableString.setSpan(itemSpannableClick2, 18, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Link movement is needed for ClickColorSpan taps to register; the transparent highlight
        // avoids a tinted box while a link is pressed.
        mBinding.textPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.textPrivacyContent.setHighlightColor(Color.TRANSPARENT);
        mBinding.textPrivacyContent.setText(spannableString);
    }

    /**
     * Set this before showing the dialog, since each click handler reads the field at tap time.
     */
    public void setOnPrivacyActionListener(OnPrivacyActionListener onPrivacyActionListener) {
        this.onPrivacyActionListener = onPrivacyActionListener;
    }

    public interface OnPrivacyActionListener {
        void onAgreed();

        void onDisagreed();

        void onTerms();

        void onPrivacy();
    }

}
