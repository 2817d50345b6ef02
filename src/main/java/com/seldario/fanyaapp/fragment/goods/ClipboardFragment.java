/*
 * Shows a dialog describing what was recognized from clipboard text. An integer code in the
 * arguments picks what it shows: a goods card with a commission breakdown, a message, a search
 * prompt or a retry prompt. newInstance packs the goods, code, message and content into a Bundle,
 * and onCreate unpacks them and creates the ShareUrlViewModel. After onCreateView inflates the
 * binding, onActivityCreated runs initViews to wire clicks and initData to fill the views and
 * observe share results. Navigation leaves through OnActionListener, and without a listener each
 * click that needs one only dismisses or does nothing.
 */
package com.seldario.fanyaapp.fragment.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.databinding.FragmentClipboardBinding;
import com.seldario.fanyaapp.model.Goods;
import com.seldario.fanyaapp.model.ShareUrl;
import com.seldario.fanyaapp.viewmodel.ShareUrlViewModel;

import app.util.BizUtils;
import app.util.ClipboardUtils;
import mobi.brisatia.mobile.view.CommonLoadingDialog;

import mobi.brisatia.mobile.base.BaseDialogFragment;
import mobi.brisatia.mobile.sdk.image.ImageLoader;
import mobi.brisatia.mobile.view.R;
import mobi.brisatia.mobile.view.span.RadiusBackgroundSpan;

/**
 * 剪切板辨别后的弹出页
 */
public class ClipboardFragment extends BaseDialogFragment {
    /**
     * Created in onCreateView; every method that touches views depends on it, so they may only run
     * after onCreateView.
     */
    public FragmentClipboardBinding mBinding;
    /**
     * Filled from the "goods" argument in onCreate and reassigned in updateViews; the share and go
     * clicks read it.
     */
    public Goods mGoods;
    /**
     * Read from the "type" argument key; it picks the panel in updateViews and is handed back
     * unchanged through toGoods.
     */
    public int mCode;
    /**
     * Raw clipboard text from arguments, shown in the search panel and passed to the share
     * request, toSearch and toRetry.
     */
    public String mContent;
    /**
     * Text shown in the message panel for code 302 and for any code no other branch handles.
     */
    public String mMsg;
    /**
     * Optional receiver of navigation requests; each click handler checks it for null before
     * calling.
     */
    public OnActionListener mOnActionListener;

    /**
     * Obtained with this fragment as owner, so the ViewModelProvider keeps it and its LiveData
     * across configuration changes.
     */
    public ShareUrlViewModel mShareUrlViewModel;

    /**
     * Arguments go in a Bundle so they survive fragment re-creation. onCreate reads back goods,
     * code, content and msg; the retry flag is stored but never read back in this class.
     */
    public static ClipboardFragment newInstance(Goods goods, int code, String msg, String content, boolean retry) {
        ClipboardFragment clipboardFragment = new ClipboardFragment();
        Bundle args = new Bundle();
        args.putParcelable("goods", goods);
        args.putInt("type", code);
        args.putString("content", content);
        args.putString("msg", msg);
        args.putBoolean("retry", retry);
        clipboardFragment.setArguments(args);
        return clipboardFragment;
    }

    @Override
    public void findViews(View view) {

    }

    /**
     * Makes exactly one of the four panels visible and fills it. Codes 200, 301 and 304 read goods
     * fields with no null check, so goods must be non-null for them; every other code ignores
     * goods.
     */
    private void updateViews(Goods goods, int code) {
        Log.d(TAG, "updateViews code=" + code + ",msg=" + mMsg + ",content=" + mContent);
        mGoods = goods;
        if (200 == code || 304 == code || 301 == code) {

            mBinding.layoutClipboardGoods.setVisibility(View.VISIBLE);
            mBinding.layoutClipboardNone.setVisibility(View.GONE);
            mBinding.layoutClipboardSearch.setVisibility(View.GONE);
            mBinding.layoutClipboardRetry.setVisibility(View.GONE);
            String picUrl = goods.getGoods_image_url();
            int color;
            String type_desc;
            // The goods_type string picks the label color and the label text; any value other than
            // "1", "2" or "5", including null, falls to the last branch.
            if ("1".equals(goods.getGoods_type())) {
                color = getResources().getColor(R.color.clipboard_tb);
                type_desc = "淘宝";

            } else if ("2".equals(goods.getGoods_type())) {
                color = getResources().getColor(R.color.clipboard_jd);
                type_desc = "京东";

            } else if ("5".equals(goods.getGoods_type())) {
                color = getResources().getColor(R.color.clipboard_dy);
                type_desc = "抖音";

            } else {
                color = getResources().getColor(R.color.clipboard_pdd);
                type_desc = "拼多多";

            }
            // The label is joined to the name by a space, and the rounded background span covers
            // only characters 0 to the label length, not the space or the name.
            SpannableString spannableString = new SpannableString(type_desc + " " + goods.getGoods_name());
            spannableString.setSpan(new RadiusBackgroundSpan(Color.WHITE, color, 12), 0, type_desc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.textClipboardTitle.setText(spannableString);
            mBinding.textClipboardEndPrice.setText(goods.getGoods_end_price());

            // 301 shows no coupon and the calcNetAmount result, 304 shows no coupon and the raw
            // commission with different wording, and 200 shows the coupon size and the
            // calcNetAmount result.
            if (301 == code) {
                mBinding.textClipboardQuan.setText("券 ┆ " + "无");
                mBinding.textClipboardFan.setText("返￥" + BizUtils.formatPrice(BizUtils.calcNetAmount(goods.getGoods_commission())) + "元");

            } else if (304 == code) {
                mBinding.textClipboardQuan.setText("券 ┆ " + "无");
                mBinding.textClipboardFan.setText("比价订单返佣￥" + BizUtils.formatPrice(goods.getGoods_commission()) + "元");
            } else {
                mBinding.textClipboardQuan.setText("券 ┆ " + goods.getGoods_coupon_size() + "元");
                mBinding.textClipboardFan.setText("返￥" + BizUtils.formatPrice(BizUtils.calcNetAmount(goods.getGoods_commission())) + "元");
            }
            ImageLoader.getInstance().displayImage(picUrl, mBinding.imageClipboard);
            // The breakdown lines below are worked out here from goods_commission alone and do not
            // call calcNetAmount, so the two figures come from separate code.
            mBinding.textClipboardGfyj.setText(type_desc + "官方佣金：" + BizUtils.formatPrice(goods.getGoods_commission()) + "元（按实付" + goods.getGoods_end_price() + "元计算）");


            mBinding.textClipboardJsfwf.setText("技术服务费10%：" + BizUtils.formatPrice(0.1f * goods.getGoods_commission()) + "元（" + type_desc + "官方收取）");

            mBinding.textClipboardSf.setText("税费3%：" + BizUtils.formatPrice(0.03f * goods.getGoods_commission()) + "元（政府收取）");


            // The net figure is the commission minus a 10% fee and a 3% tax, times 0.9. For a
            // commission of 10 the parts are 10, 1 and 0.3, and (10 - 1 - 0.3) * 0.9 = 7.83,
            // subject to float rounding before formatPrice.
            mBinding.textClipboardJsgc.setText("计算过程：(" + BizUtils.formatPrice(goods.getGoods_commission()) + "-" + BizUtils.formatPrice(0.1f * goods.getGoods_commission()) + "-" + BizUtils.formatPrice(0.03f * goods.getGoods_commission())
                    + ")*90%=" + BizUtils.formatPrice((goods.getGoods_commission() - 0.1f * goods.getGoods_commission() - 0.03f * goods.getGoods_commission()) * 0.9f));

        } else {
            // 302 and the final else show the same message panel with mMsg; they differ only in
            // which codes reach them.
            if (302 == code) {
                mBinding.layoutClipboardGoods.setVisibility(View.GONE);
                mBinding.layoutClipboardNone.setVisibility(View.VISIBLE);
                mBinding.layoutClipboardSearch.setVisibility(View.GONE);
                mBinding.layoutClipboardRetry.setVisibility(View.GONE);
                mBinding.textClipboardNone.setText(mMsg);
            } else if (303 == code) {
                mBinding.layoutClipboardGoods.setVisibility(View.GONE);
                mBinding.layoutClipboardNone.setVisibility(View.GONE);
                mBinding.layoutClipboardSearch.setVisibility(View.VISIBLE);
                mBinding.layoutClipboardRetry.setVisibility(View.GONE);
                mBinding.textClipboardContent.setText(mContent);
                // Long pasted text is capped at four lines in the search panel.
                mBinding.textClipboardContent.setMaxLines(4);
            } else if (306 == code) {
                mBinding.layoutClipboardGoods.setVisibility(View.GONE);
                mBinding.layoutClipboardNone.setVisibility(View.GONE);
                mBinding.layoutClipboardSearch.setVisibility(View.GONE);
                // The retry panel sets no text; its button is wired in initViews.
                mBinding.layoutClipboardRetry.setVisibility(View.VISIBLE);
            } else {
                mBinding.layoutClipboardGoods.setVisibility(View.GONE);
                mBinding.layoutClipboardNone.setVisibility(View.VISIBLE);
                mBinding.layoutClipboardSearch.setVisibility(View.GONE);
                mBinding.layoutClipboardRetry.setVisibility(View.GONE);

                mBinding.textClipboardNone.setText(mMsg);

            }
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Close dismisses without notifying the listener.
        mBinding.imageClipboardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBinding.textClipboardShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share does nothing until goods are present. Type "1" sends the raw content
                // through the view model, and the copy happens later in the initData observer.
                // Other types copy the goods' share url right away.
                if (mGoods != null) {
                    if ("1".equals(mGoods.getGoods_type())) {
                        mShareUrlViewModel.load(mContent);
                    } else {
                        ClipboardUtils.copyText(getContext(), mGoods.getGoods_urls().getGoods_share_url());
                        showToast("转链复制成功，去分享吧~");
                    }
                }
            }
        });
        mBinding.textClipboardGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands back the goods and code read from the arguments, then dismisses even when
                // no listener is set.
                if (mOnActionListener != null) {
                    mOnActionListener.toGoods(mGoods, mCode);
                }
                dismiss();
            }
        });
        mBinding.textClipboardTmgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnActionListener != null) {
                    mOnActionListener.toWebView("http://h5.shop.example/help/cyjs", getString(R.string.app_name_tmgs));
                }
                dismiss();
            }
        });

        mBinding.textClipboardZzdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnActionListener != null) {
                    mOnActionListener.toWebView("http://h5.shop.example/h5/dubai", getString(R.string.app_name_zzdb));
                }
                dismiss();
            }
        });
        mBinding.viewClipboardSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnActionListener != null) {
                    mOnActionListener.toSearch(mContent);
                }
                dismiss();
            }
        });
        // Unlike the other link buttons, the video and retry buttons leave the dialog open.
        mBinding.textClipboardVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnActionListener != null) {
                    mOnActionListener.toWebView("file:///android_asset/xsjc/index.html", "视频教程");
                }
            }
        });
        mBinding.textClipboardRetry.setOnClickListener((view) -> {
            if (mOnActionListener != null) {
                mOnActionListener.toRetry(mContent);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views are filled before the observer is attached; this needs mBinding from
        // onCreateView and the view model from onCreate.
        updateViews(mGoods, mCode);
        // Observing with the view lifecycle owner stops updates once the dialog view is destroyed.
        // The observer keeps the loading dialog in its own field so that a later success or
        // failure can dismiss the dialog the loading state opened.
        mShareUrlViewModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<ShareUrl>>() {
            public CommonLoadingDialog loadingView;

            @Override
            public void onChanged(ApiResult<ShareUrl> shareUrlApiResult) {
                if (shareUrlApiResult.isSuccess()) {
                    if (loadingView != null) {
                        loadingView.dismiss();
                    }
                    // On success the result's long_tpwd value is what gets copied, not the goods
                    // share url.
                    ClipboardUtils.copyText(getContext(), shareUrlApiResult.getData().getLong_tpwd());
                    showToast(R.string.tips_copy_success);

                } else if (shareUrlApiResult.isFailure()) {
                    showToast(shareUrlApiResult.getMsg());
                    if (loadingView != null) {
                        loadingView.dismiss();
                    }
                } else if (shareUrlApiResult.isLoading()) {
                    loadingView = CommonLoadingDialog.show(getContext(), getString(R.string.tips_loading));
                }

            }
        });
    }

    /**
     * Setup runs here, after onCreateView, so the binding exists. Click handlers are set before
     * initData fills the panels, and outside touches then do not cancel the dialog.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setNavigationBarColor(getThemeAttrColor(R.attr.commonForeground));

    }

    /**
     * The arguments are read before the view exists so that updateViews has them. With no
     * arguments the fields stay null and mCode stays 0, which updateViews sends to the message
     * panel with a null mMsg.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGoods = getArguments().getParcelable("goods");
            mCode = getArguments().getInt("type");
            mContent = getArguments().getString("content");
            mMsg = getArguments().getString("msg");
        }
        setStyle(STYLE_NO_FRAME, R.style.ClipDialog);
        mShareUrlViewModel = new ViewModelProvider(this).get(ShareUrlViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass result is discarded; the dialog's content is the binding root.
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentClipboardBinding.inflate(inflater, container, false);
        return mBinding.getRoot();

    }


    /**
     * The listener is not stored in the arguments, so a re-created fragment has none until this is
     * called again.
     */
    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    /**
     * Callbacks for leaving the dialog, each fed values the fragment already holds. The fragment
     * dismisses itself after toGoods, toSearch and the two help-page toWebView calls, but not
     * after toRetry or the video toWebView.
     */
    public interface OnActionListener {
        void toGoods(Goods goods, int code);

        void toSearch(String content);

        void toRetry(String content);

        void toWebView(String url, String title);
    }
}
