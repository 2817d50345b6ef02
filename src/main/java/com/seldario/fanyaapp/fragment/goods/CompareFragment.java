/*
 * Shows a fixed notice dialog whose message ends in a tappable link to a help page and which has a
 * confirm button that dismisses it. No arguments are read. onActivityCreated wires the button and
 * then builds the message through updateView.
 */
package com.seldario.fanyaapp.fragment.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldario.fanyaapp.databinding.FragmentCompareBinding;

import app.util.WebViewHelper;

import mobi.brisatia.mobile.base.BaseDialogFragment;
import mobi.brisatia.mobile.view.R;
import mobi.brisatia.mobile.view.span.ClickColorSpan;

/**
 * 拼多多比价弹窗
 */
public class CompareFragment extends BaseDialogFragment {
    public FragmentCompareBinding mBinding;

    public static CompareFragment newInstance() {
        CompareFragment fragment = new CompareFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void findViews(View view) {
    }

    /**
     * The link span uses fixed character offsets into this literal, so any edit to the text means
     * recomputing both offsets, or the link covers the wrong characters.
     */
    private void updateView() {
        String text = "您已经在拼多多浏览过该商品的详情页， 因此被拼多多判定为比价行为。比价订单 仅返0.01元。\n\n注：比价订单是指消费者已经有明确购 物意向，但为更多优惠而主动使用返佣 APP转链购买的行为。  查看解决方案> ";
        SpannableString spannableString = new SpannableString(text);
        // 97..105 covers the trailing "查看解决方案> " link text
        spannableString.setSpan(new ClickColorSpan(getThemeAttrColor(R.attr.commonTextLink), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // The link opens the page through WebViewHelper after super.onClick runs, and the
                // dialog stays open.
                WebViewHelper.openWebView(getContext(), null, "http://h5.shop.example/help/bijia", false);
            }
        }, 97, 105, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what passes taps to the span; without it the ClickColorSpan would
        // be drawn but never fire. The transparent highlight hides the default pressed-link
        // background.
        mBinding.textCompareMessage.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.textCompareMessage.setHighlightColor(Color.TRANSPARENT);
        mBinding.textCompareMessage.setText(spannableString);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mBinding.textCompareConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        updateView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
        // Touches outside the dialog do not cancel it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setNavigationBarColor(getThemeAttrColor(R.attr.commonForeground));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The superclass result is discarded; the dialog's content is the binding root.
        mBinding = FragmentCompareBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }


}
