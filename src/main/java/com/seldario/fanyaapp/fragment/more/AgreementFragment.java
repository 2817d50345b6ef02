/*
 * Shows a dialog that asks the user to accept the terms and reports the choice through an optional
 * OnAgreementListener. onCreateView inflates the binding. onActivityCreated then runs findViews,
 * initViews and initData in that order, so handlers and text are set only after mBinding exists.
 * The two buttons notify the listener and then dismiss the dialog. The two links inside the
 * message only notify the listener and leave the dialog open.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldario.fanyaapp.databinding.FragmentAgreementBinding;

import mobi.brisatia.mobile.base.BaseDialogFragment;
import mobi.brisatia.mobile.view.R;
import mobi.brisatia.mobile.view.span.ClickColorSpan;

public class AgreementFragment extends BaseDialogFragment {
    public FragmentAgreementBinding mBinding;
    public OnAgreementListener mOnAgreementListener;

    /**
     * Creates the fragment with an empty arguments Bundle. None of the shown code reads any
     * argument.
     */
    public static AgreementFragment newInstance() {
        AgreementFragment fragment = new AgreementFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void findViews(View view) {

    }

    private void updateView() {
        // The span offsets below are tied to this exact text. The first link covers characters 22
        // through 29, which is the first bracketed title, and the second covers 31 through 36.
        // Editing the message means recomputing both ranges.
        SpannableString spannableText = new SpannableString("为了更好地保障您的合法权益，请您阅读 并同意《用户使用协议》、《隐私政策》 ");
        spannableText.setSpan(new ClickColorSpan(getThemeAttrColor(R.attr.commonTextLink), false) {
            @Override
            public void onClick(View view) {
                if (mOnAgreementListener != null) {
                    mOnAgreementListener.onTerms();
                }
            }
        }, 22, 30, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ClickColorSpan(getThemeAttrColor(R.attr.commonTextLink), false) {
            @Override
            public void onClick(View view) {
                if (mOnAgreementListener != null) {
                    mOnAgreementListener.onPrivacy();
                }
            }
        }, 31, 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without a link movement method the TextView does not route taps to the spans' onClick.
        // The transparent highlight hides the colored background drawn on a pressed link.
        mBinding.textAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.textAgreementContent.setHighlightColor(Color.TRANSPARENT);
        mBinding.textAgreementContent.setText(spannableText);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        updateView();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mBinding.textAgreementAgreed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAgreementListener != null) {
                    mOnAgreementListener.onAgreed();
                }
                // The dialog is dismissed even when no listener is set.
                dismiss();
            }
        });
        mBinding.textAgreementReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAgreementListener != null) {
                    mOnAgreementListener.onReject();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
        // Touches outside the dialog do not close it, so one of the two buttons has to be chosen.
        getDialog().setCanceledOnTouchOutside(false);
        // Tints the system navigation bar with the theme's foreground color while the dialog is
        // shown.
        getDialog().getWindow().setNavigationBarColor(getThemeAttrColor(R.attr.commonForeground));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is not attached here because the fragment machinery attaches the returned root
        // itself.
        mBinding = FragmentAgreementBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    public void setOnAgreementListener(OnAgreementListener onAgreementListener) {
        this.mOnAgreementListener = onAgreementListener;
    }

    /**
     * onAgreed and onReject fire just before the dialog closes. onTerms and onPrivacy come from
     * taps on the links and do not close it.
     */
    public interface OnAgreementListener {
        void onAgreed();

        void onReject();

        void onTerms();

        void onPrivacy();

    }

}
