/*
 * Shows a dialog that looks up goods for a piece of text passed in at creation, then displays the
 * result. onCreate reads the text and a flag from the arguments and gets two view models.
 * onActivityCreated then runs findViews, initViews and initData in that order, and initData starts
 * the lookup and observes its results. Each lookup result is kept in mApiResult and drawn by
 * updateViews, which picks one of four panels from the result code. Buttons copy a stored share
 * link, ask the share view model for one, or hand off to the host through OnActionListener.
 */
package com.seldario.fanyaapp.fragment.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.rx.RxBus;
import com.seldario.fanyaapp.databinding.FragmentQueryBinding;
import com.seldario.fanyaapp.model.Goods;
import com.seldario.fanyaapp.model.ShareUrl;
import com.seldario.fanyaapp.viewmodel.ClipboardViewModel;
import com.seldario.fanyaapp.viewmodel.ShareUrlViewModel;

import app.base.common.UserManager;

import app.util.BizUtils;
import app.util.ClipboardUtils;
import mobi.brisatia.mobile.view.CommonLoadingDialog;

import mobi.brisatia.mobile.base.BaseDialogFragment;
import mobi.brisatia.mobile.sdk.image.ImageLoader;
import mobi.brisatia.mobile.view.R;
import mobi.brisatia.mobile.view.span.RadiusBackgroundSpan;

public class QueryFragment extends BaseDialogFragment {
    public FragmentQueryBinding mBinding;
    public ClipboardViewModel mClipboardViewModel;
    public ShareUrlViewModel mShareUrlViewModel;
    public String mContent;
    /**
     * When true, any code other than 200, 301 or 304 closes the dialog and passes the content to
     * OnActionListener.toApp instead of showing a failure panel.
     */
    public boolean mFailToWeb;
    /**
     * Holds the latest lookup result and stays null until the first one arrives. While it is null,
     * the share button does nothing and the go button only dismisses.
     */
    public ApiResult<Goods> mApiResult;
    public OnActionListener mOnActionListener;

    /**
     * The arguments go in a Bundle so they are restored if the fragment is recreated. onCreate
     * reads them back under the same two keys.
     */
    public static QueryFragment newInstance(String content, boolean failToWeb) {
        QueryFragment fragment = new QueryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putBoolean("failToWeb", failToWeb);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onCreateView, so mBinding exists. Click handlers are set in initViews
        // before initData starts observing results.
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
        // Touches outside the dialog do not close it; the close button and the action buttons call
        // dismiss.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setNavigationBarColor(getThemeAttrColor(R.attr.commonForeground));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mContent stays null and mFailToWeb stays false.
        if (getArguments() != null) {
            mContent = getArguments().getString("content");
            mFailToWeb = getArguments().getBoolean("failToWeb");
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog_Share);
        // Both view models are scoped to this fragment, so they and their LiveData outlive a
        // configuration change.
        mClipboardViewModel = new ViewModelProvider(this).get(ClipboardViewModel.class);
        mShareUrlViewModel = new ViewModelProvider(this).get(ShareUrlViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        mBinding = FragmentQueryBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When a result is already held, it is drawn at once and the loader is hidden. Otherwise
        // the loader shows until the observer below receives a result.
        if (mApiResult != null) {
            updateViews(
                    mApiResult.getData(),
                    mApiResult.getCode(),
                    mApiResult.getMsg(),
                    mContent
            );
            mBinding.layoutQueryLoading.setVisibility(View.GONE);
            mBinding.layoutQueryContent.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutQueryLoading.setVisibility(View.VISIBLE);
            mBinding.layoutQueryContent.setVisibility(View.GONE);
        }
        // The lookup starts before the observer is registered. LiveData delivers whatever value it
        // holds once the observer becomes active with the view lifecycle.
        mClipboardViewModel.loadData(mContent, UserManager.getInstance(getContext()).getUid());
        mClipboardViewModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<Goods>>() {
            @Override
            public void onChanged(ApiResult<Goods> apiResult) {
                Log.d(TAG, "showClipboard " + apiResult.getCode());
                // Every result is stored before branching, loading ones included, so the share and
                // go handlers act on the newest result of any kind.
                mApiResult = apiResult;
                if (apiResult.isSuccess()) {
                    mBinding.layoutQueryLoading.setVisibility(View.GONE);
                    mBinding.layoutQueryContent.setVisibility(View.VISIBLE);
                    updateViews(
                            apiResult.getData(),
                            apiResult.getCode(),
                            apiResult.getMsg(),
                            mContent
                    );
                } else if (apiResult.isGrant()) {
                    // A grant result is not drawn. Its data is posted on the default RxBus and the
                    // dialog closes.
                    RxBus.getDefault().post(apiResult.getData());
                    dismiss();
                } else if (apiResult.isRetry()) {
                    // Retry and failure results are drawn the same way as success, because
                    // updateViews chooses the panel from the code alone.
                    mBinding.layoutQueryLoading.setVisibility(View.GONE);
                    mBinding.layoutQueryContent.setVisibility(View.VISIBLE);
                    updateViews(
                            apiResult.getData(),
                            apiResult.getCode(),
                            apiResult.getMsg(),
                            mContent
                    );
                } else if (apiResult.isFailure()) {
                    mBinding.layoutQueryLoading.setVisibility(View.GONE);
                    mBinding.layoutQueryContent.setVisibility(View.VISIBLE);
                    updateViews(
                            apiResult.getData(),
                            apiResult.getCode(),
                            apiResult.getMsg(),
                            mContent
                    );
                } else if (apiResult.isLoading()) {
                    mBinding.layoutQueryLoading.setVisibility(View.VISIBLE);
                    mBinding.layoutQueryContent.setVisibility(View.GONE);
                }
            }
        });
        mShareUrlViewModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<ShareUrl>>() {
            // Kept in the observer across calls, so the dialog shown for a loading result can be
            // dismissed by the success or failure that follows.
            public CommonLoadingDialog loadingView;

            @Override
            public void onChanged(ApiResult<ShareUrl> apiResult) {
                if (apiResult.isSuccess()) {
                    if (loadingView != null) {
                        loadingView.dismiss();
                    }
                    ClipboardUtils.copyText(getContext(), apiResult.getData().getLong_tpwd());
                    showToast(R.string.dd_copy_successful);
                } else if (apiResult.isFailure()) {
                    showToast(apiResult.getMsg());
                    if (loadingView != null) {
                        loadingView.dismiss();
                    }
                } else if (apiResult.isLoading()) {
                    loadingView = CommonLoadingDialog.show(getContext(), getString(R.string.dd_loading));
                }
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ImageLoader.getInstance().displayGif(R.raw.ic_loading, mBinding.imageLoading);
        mBinding.imageClipboardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.textClipboardShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApiResult != null) {
                    // Goods type "1" needs a share link from the server; mShareUrlViewModel
                    // fetches it and its observer in initData copies it. Every other type copies
                    // the share URL already present in the goods data.
                    if ("1".equals(mApiResult.getData().getGoods_type())) {
                        mShareUrlViewModel.load(mContent);
                    } else {
                        ClipboardUtils.copyText(
                                getContext(),
                                mApiResult.getData().getGoods_urls().getGoods_share_url()
                        );
                        showToast("转链复制成功，去分享吧~");
                    }
                }
            }
        });
        mBinding.textClipboardGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is passed along with the goods so the receiver can tell which result it
                // got. The dialog closes whether or not a listener is set.
                if (mOnActionListener != null && mApiResult != null) {
                    mOnActionListener.toGoods(mApiResult.getData(), mApiResult.getCode());
                }
                dismiss();
            }
        });
        mBinding.textClipboardTmgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    // Opens a fixed help page through the host with a localized title, then
                    // closes.
                    mOnActionListener.toWebView("http://h5.example/help/cyjs", getString(R.string.dd_tmgs));
                }
                dismiss();
            }
        });
        mBinding.textClipboardZzdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.toWebView("http://h5.example/h5/dubai", getString(R.string.dd_gjzz));
                }
                dismiss();
            }
        });
        mBinding.viewClipboardSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.toSearch(mContent);
                }
                dismiss();
            }
        });
        mBinding.textClipboardVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    // The page comes from the app's bundled assets. Unlike the other actions, this
                    // one leaves the dialog open.
                    mOnActionListener.toWebView("file:///android_asset/xsjc/index.html", "视频教程");
                }
            }
        });

        mBinding.textClipboardRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the same lookup. The observer registered in initData receives the
                // new result, so no observer is added here.
                mClipboardViewModel.loadData(mContent, UserManager.getInstance(getActivity()).getUid());
            }
        });
    }

    /**
     * Shows one of the goods, none, search and retry layouts, chosen by code, unless mFailToWeb
     * hands the content off instead. For example, code 303 shows the search layout with the
     * content limited to four lines. Code 302 and any code not listed show msg in the none layout.
     */
    private void updateViews(Goods goods, int code, String msg, String content) {
        Log.d(TAG, "updateViews code=" + code + ",msg=" + msg + ",content=" + mContent);
        // codes 200, 304 and 301 carry goods details
        if (200 == code || 304 == code || 301 == code) {
            mBinding.layoutClipboardGoods.setVisibility(View.VISIBLE);
            mBinding.layoutClipboardNone.setVisibility(View.GONE);
            mBinding.layoutClipboardSearch.setVisibility(View.GONE);
            mBinding.layoutClipboardRetry.setVisibility(View.GONE);
            int color;
            String name;
            // The goods type picks the badge color and label. Types "1", "2" and "5" each have
            // their own, and any other type, null included, falls to the last branch.
            if ("1".equals(goods.getGoods_type())) {
                color = getResources().getColor(R.color.EE0E6E);
                name = "淘宝";
            } else if ("2".equals(goods.getGoods_type())) {
                color = getResources().getColor(R.color.F11616);
                name = "京东";
            } else if ("5".equals(goods.getGoods_type())) {
                color = getResources().getColor(R.color.F7003F);
                name = "抖音";
            } else {
                color = getResources().getColor(R.color.FC2163);
                name = "拼多多";
            }
            SpannableString spanStr = new SpannableString(name + " " + goods.getGoods_name());
            // The rounded badge covers only the label, the range [0, name.length()), and leaves
            // the space and goods name plain.
            spanStr.setSpan(new RadiusBackgroundSpan(Color.WHITE, color, 12), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.textClipboardTitle.setText(spanStr);
            mBinding.textClipboardEndPrice.setText(goods.getGoods_end_price());
            // Codes 301 and 304 show no coupon. Codes 301 and 200 show the net amount from
            // BizUtils.calcNetAmount, while 304 shows the raw commission with its own wording.
            if (301 == code) {
                mBinding.textClipboardQuan.setText("券 ┆ 无");
                mBinding.textClipboardFan.setText("返￥" + BizUtils.formatPrice(BizUtils.calcNetAmount(goods.getGoods_commission())) + "元");
            } else if (304 == code) {
                mBinding.textClipboardQuan.setText("券 ┆ 无");
                mBinding.textClipboardFan.setText("比价订单返佣￥" + BizUtils.formatPrice(goods.getGoods_commission()) + "元");
            } else {
                mBinding.textClipboardQuan.setText("券 ┆ " + goods.getGoods_coupon_size() + "元");
                mBinding.textClipboardFan.setText("返￥" + BizUtils.formatPrice(BizUtils.calcNetAmount(goods.getGoods_commission())) + "元");
            }
            ImageLoader.getInstance().displayImage(goods.getGoods_image_url(), mBinding.imageClipboard);
            mBinding.textClipboardGfyj.setText(name + "官方佣金：" + BizUtils.formatPrice(goods.getGoods_commission()) + "元（按实付" + goods.getGoods_end_price() + "元计算）");
            // The breakdown uses float arithmetic on the commission: a 10% service fee, a 3% tax,
            // then 90% of what remains. For example, a commission of 10 gives a fee of 1, a tax of
            // 0.3 and (10-1-0.3)*0.9 = 7.83.
            mBinding.textClipboardJsfwf.setText("技术服务费10%：" + BizUtils.formatPrice((goods.getGoods_commission() * 0.1f)) + "元（" + name + "官方收取）");
            mBinding.textClipboardSf.setText("税费3%：" + BizUtils.formatPrice((goods.getGoods_commission() * 0.03f)) + "元（政府收取）");
            mBinding.textClipboardJsgc.setText("计算过程：(" + BizUtils.formatPrice(goods.getGoods_commission()) + "-" +
                    BizUtils.formatPrice((goods.getGoods_commission() * 0.1f)) + "-" +
                    BizUtils.formatPrice((goods.getGoods_commission() * 0.03f)) + ")*90%=" +
                    BizUtils.formatPrice((goods.getGoods_commission() - goods.getGoods_commission() * 0.1f - goods.getGoods_commission() * 0.03f) * 0.9f));
        } else {
            // mFailToWeb takes priority over every failure code, including 306, 302 and 303. The
            // dialog closes before the content goes to toApp, and no panel visibility is changed.
            if (mFailToWeb) {
                dismiss();
                if (mOnActionListener != null) {
                    mOnActionListener.toApp(content);
                }
            } else if (306 == code) {
                mBinding.layoutClipboardGoods.setVisibility(View.GONE);
                mBinding.layoutClipboardNone.setVisibility(View.GONE);
                mBinding.layoutClipboardSearch.setVisibility(View.GONE);
                // Shows only the retry layout, whose button reruns the lookup with the same
                // content.
                mBinding.layoutClipboardRetry.setVisibility(View.VISIBLE);
            } else if (302 == code) {
                mBinding.layoutClipboardGoods.setVisibility(View.GONE);
                mBinding.layoutClipboardNone.setVisibility(View.VISIBLE);
                mBinding.layoutClipboardSearch.setVisibility(View.GONE);
                mBinding.layoutClipboardRetry.setVisibility(View.GONE);
                mBinding.textClipboardNone.setText(msg);
            } else if (303 == code) {
                mBinding.layoutClipboardGoods.setVisibility(View.GONE);
                mBinding.layoutClipboardNone.setVisibility(View.GONE);
                mBinding.layoutClipboardSearch.setVisibility(View.VISIBLE);
                mBinding.layoutClipboardRetry.setVisibility(View.GONE);
                mBinding.textClipboardContent.setText(content);
                mBinding.textClipboardContent.setMaxLines(4);
            } else {
                mBinding.layoutClipboardGoods.setVisibility(View.GONE);
                mBinding.layoutClipboardNone.setVisibility(View.VISIBLE);
                mBinding.layoutClipboardSearch.setVisibility(View.GONE);
                mBinding.layoutClipboardRetry.setVisibility(View.GONE);
                mBinding.textClipboardNone.setText(msg);
            }
        }
    }

    /**
     * The listener is kept only in a field, not in the arguments, so a recreated instance has none
     * until this is called again.
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    /**
     * Hand-offs from the dialog to its host. Every call site checks the listener for null first,
     * so missing listeners are skipped silently.
     */
    public interface OnActionListener {
        void toWebView(String url, String title);

        void toSearch(String content);

        void toGoods(Goods goods, int code);

        void toApp(String content);
    }
}
