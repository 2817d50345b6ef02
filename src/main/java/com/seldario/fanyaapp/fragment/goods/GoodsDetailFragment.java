/*
 * Shows the details of one goods item and lets the user buy it, favorite it or set a reminder.
 * onCreate reads the goods, id and type from the arguments, onCreateView inflates the binding, and
 * onActivityCreated runs findViews, initViews and initData in that order. initData draws any goods
 * passed in the arguments at once, then asks GoodsViewModel for fresh data and draws it again when
 * it arrives. A type "3" item with a zero bijia value is in a comparison state: buying is blocked
 * and a calendar reminder for one hour later is offered. Favorite taps go through
 * FavoriteViewModel, and the button flips only when its result reports success.
 */
package com.seldario.fanyaapp.fragment.goods;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.activity.DynamicActivity;
import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.rx.RxBus;
import com.seldario.fanyaapp.databinding.FragmentGoodsBinding;
import com.seldario.fanyaapp.fragment.more.AlertFragment;
import com.seldario.fanyaapp.model.Goods;
import com.seldario.fanyaapp.viewmodel.FavoriteViewModel;
import com.seldario.fanyaapp.viewmodel.GoodsViewModel;

import app.base.common.UserManager;
import app.util.BizUtils;
import app.util.CalendarAgent;
import app.util.WebViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.sdk.eshop.OnStateListener;
import mobi.brisatia.mobile.sdk.image.ImageLoader;
import mobi.brisatia.mobile.view.CommonLoadingDialog;
import mobi.brisatia.mobile.view.R;

public class GoodsDetailFragment extends BaseContentFragment {
    /**
     * Request code passed to requestPermissions when showGrantDialog asks for the calendar
     * permissions.
     */
    public final static int GRAND_REQUEST_CODE = 101;
    public CalendarAgent mCalendarAgent;
    /**
     * Set in onCreateView and cleared in onDestroyView, so the views can only be reached between
     * those two calls.
     */
    public FragmentGoodsBinding mBinding;
    /**
     * Null until it comes from the arguments or from a successful load, and each successful load
     * replaces it; every click handler checks it for null before using it.
     */
    public Goods mGoods;
    /**
     * Together with mType and the user id, sent to GoodsViewModel.loadData in initData.
     */
    public String mGoodsId;
    public int mType;
    public GoodsViewModel mGoodsViewModel;
    public FavoriteViewModel mFavoriteViewModel;


    /**
     * Sends "2" when favorive is true and "1" otherwise. Callers pass the favorite button's
     * current selected state, so an item that is already favorited sends "2". The commission is
     * turned into a string by appending it to "". The outcome comes back through the
     * FavoriteViewModel result observer in initData.
     */
    private void doFavorite(final Goods goods, final boolean favorive) {
        mFavoriteViewModel.doFavorite(favorive ? "2" : "1", goods.getGoods_type(), goods.getGoods_urls().getGoods_id(), goods.getGoods_image_url(), goods.getGoods_name(),
                goods.getShop_title(), goods.getGoods_sales(), goods.getGoods_coupon_size(),
                goods.getGoods_price(), goods.getGoods_end_price(), goods.getGoods_commission() + "");

    }

    /**
     * Clears the title in both branches. The transparent branch hides the action bar and lays the
     * content under a transparent status bar in full screen. The other branch undoes those steps
     * and paints the status bar and custom bar with the theme's actionbar_background colour.
     */
    private void setActionbarTransparent(boolean transparent) {
        getActionBarActivity().setTitle("");
        if (transparent) {
            getActionBarActivity().setActionbarShow(false);
            getActionBarActivity().setActionbarOverlay(true);
            getActionBarActivity().setStatusBarTransparent();
            getActionBarActivity().setSystemUiFloatFullScreen(true);
            getCustomActionBar().setBackgroundColor(Color.TRANSPARENT);
        } else {
            getActionBarActivity().setActionbarShow(true);
            getActionBarActivity().setActionbarOverlay(false);
            getActionBarActivity().setSystemUiFloatFullScreen(false);
            getActionBarActivity().setStatusBarTintColor(getThemeAttrColor(R.attr.actionbar_background));
            getCustomActionBar().setBackgroundColor(getThemeAttrColor(R.attr.actionbar_background));
        }
    }

    /**
     * Only permissions that are not yet granted go into the request. If every permission is
     * already granted, no dialog appears and nothing is requested. The dialog has no close button
     * and cannot be dismissed from outside, so the user must pick cancel (which does nothing) or
     * confirm.
     */
    private void showGrantDialog(final String title, final String message, final int requestCode, final String... permissions) {
        final List<String> denyPermissionList = new ArrayList<>();
        for (final String permission : permissions) {
            final int checkSelfPermission = ContextCompat.checkSelfPermission(getContext(), permission);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                denyPermissionList.add(permission);
            }
        }
        // Copies the denied permissions into an array of exactly their count, because
        // requestPermissions needs a String array.
        String[] ps = new String[denyPermissionList.size()];
        denyPermissionList.toArray(ps);
        if (ps.length > 0) {
            final AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
            builder.setTitle(title);
            builder.setMessage(message);

            final String cancel = getString(R.string.dialog_cancel);
            final String ok = getString(R.string.dialog_confirm);
            builder.setCancelButtonInfo(cancel, null);
            // Confirm requests only the denied permissions, with the caller's request code.
            builder.setConfirmButtonInfo(ok, view -> requestPermissions(ps, requestCode));
            builder.setShowClose(false);
            builder.setCancelable(false);
            final AlertFragment fragment = builder.create();
            fragment.show(getChildFragmentManager(), "AlertFragment");
        }
    }

    /**
     * Called from the OnStateListener.onNotInstall callbacks in toGoods with the app name they
     * report; both buttons only close the dialog.
     */
    final void showNotInstallDialog(final String appName) {
        final AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
        builder.setTitle(R.string.common_dialog_title);
        builder.setMessage("亲，你还没有安装" + appName + "App哦，请安装后使用。（返鸭仅提供转链，无支付购买功能）");
        final String cancel = getString(R.string.dialog_cancel);
        builder.setCancelButtonInfo(cancel, null);
        builder.setConfirmButtonInfo("知道了", new AlertFragment.OnButtonClickListener() {
            @Override
            public void onClick(View button) {

            }
        });
        builder.setShowClose(false);
        builder.setCancelable(false);
        final AlertFragment fragment = builder.create();
        fragment.show(getChildFragmentManager(), "AlertFragment");

    }

    /**
     * When the user id is "0" and the goods type is "1", a confirmation dialog appears first and
     * the item opens only on confirm. Any other user or type opens the item through
     * BizUtils.openGoods right away. Both paths use the same listener, which logs success or
     * failure and shows showNotInstallDialog when the needed app is missing.
     */
    private void toGoods(final Goods goods) {
        if ("0".equals(UserManager.getInstance(getContext()).getUid()) && "1".equals(goods.getGoods_type())) {
            AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_trade);
            builder.setMessage(getContext().getString(R.string.dialog_message_trade));
            builder.setConfirmButtonInfo(getContext().getString(R.string.dialog_confirm), button -> {
                BizUtils.openGoods(getActivity(), goods, new OnStateListener() {
                    @Override
                    public void onFail(String code, String msg) {
                        Log.d(TAG, "openByUrl onFail code=" + code + ",msg=" + msg);
                    }

                    @Override
                    public void onNotInstall(String appName) {
                        showNotInstallDialog(appName);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "openByUrl onSuccess");
                    }
                });
            });
            builder.setCancelButtonInfo(getContext().getString(R.string.dialog_cancel), new AlertFragment.OnButtonClickListener() {
                @Override
                public void onClick(View button) {
                }
            });
            builder.setShowClose(true);
            builder.setCancelable(true);
            builder.setOnCloseListener(new AlertFragment.OnDialogCloseListener() {
                @Override
                public void onClose() {
                }
            });
            AlertFragment fragment = builder.create();
            fragment.show(getChildFragmentManager(), "AlertFragment");
        } else {
            BizUtils.openGoods(getActivity(), goods, new OnStateListener() {
                @Override
                public void onFail(String code, String msg) {
                    Log.d(TAG, "openByUrl onFail code=" + code + ",msg=" + msg);
                }

                @Override
                public void onNotInstall(String appName) {
                    showNotInstallDialog(appName);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "openByUrl onSuccess");
                }
            });
        }
    }

    /**
     * Types "1", "2" and "5" each get their own badge, and every other type, "3" included, falls
     * to the last branch. The comparison branch shows a fixed 0.01 rebate on the buy button. The
     * normal branch shows the coupon, the net rebate and a breakdown of how the rebate is worked
     * out. autoTip is true only for data from the network, so the CompareFragment tip never shows
     * for goods that came from the arguments.
     */
    private void updateViews(final Goods goods, boolean autoTip) {
        Log.d(TAG, "updateViews ");
        final int background;
        final String platform;
        if ("1".equals(goods.getGoods_type())) {
            background = R.drawable.bg_goods_from_tb;
            platform = "淘宝";
        } else if ("2".equals(goods.getGoods_type())) {
            background = R.drawable.bg_goods_from_jd;
            platform = "京东";
        } else if ("5".equals(goods.getGoods_type())) {
            background = R.drawable.bg_goods_from_dy;
            platform = "抖音";
        } else {
            background = R.drawable.bg_goods_from_pdd;
            platform = "拼多多";
        }
        mBinding.textGoodsFrom.setBackgroundResource(background);
        mBinding.textGoodsFrom.setText(platform);

        mBinding.textGoodsTitle.setText(goods.getGoods_name());
        mBinding.textGoodsCount.setText("已售" + goods.getGoods_sales());
        mBinding.textGoodsPrice.setText(goods.getGoods_price());
        mBinding.textGoodsEndPrice.setText(goods.getGoods_end_price());

        // Strike-through is added to the paint's flags, so anti-alias stays.
        mBinding.textGoodsPrice.getPaint().setFlags(mBinding.textGoodsPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mBinding.textGoodsFavorite.setSelected("1".equals(goods.getGoods_like()));
        mBinding.textGoodsFavorite.setText("1".equals(goods.getGoods_like()) ? R.string.goods_favorited
                : R.string.goods_favorite);
        ImageLoader.getInstance().displayImage(goods.getGoods_image_url(), mBinding.imageGoodsImage);
        // The comparison layout is used only when bijia is 0 and the type is "3". The click
        // handlers in initViews repeat this exact test so they block buying in the same cases.
        if (goods.getGoods_bijia() == 0 && "3".equals(goods.getGoods_type())) {
            mBinding.layoutGoodsNormal.setVisibility(View.GONE);
            mBinding.layoutGoodsYong.setVisibility(View.GONE);
            mBinding.layoutGoodsCompare.setVisibility(View.VISIBLE);
            mBinding.textGoodsCompare.setVisibility(View.VISIBLE);
            mBinding.textGoodsCompareRemind.setVisibility(View.VISIBLE);
            mBinding.textGoodsCompare.setText("该商品正常返佣为￥" + BizUtils.formatPrice(goods.getGoods_commission()) + "元，请收藏1小时后购买");
            mBinding.textGoodsBuy.setText("立即购买\n返佣" + "0.01" + "元");
            Log.d("CompareFragment ");
            if (autoTip) {
                CompareFragment fragment = CompareFragment.newInstance();
                fragment.show(getChildFragmentManager(), "CompareFragment");
            }

        } else {
            mBinding.layoutGoodsNormal.setVisibility(View.VISIBLE);
            mBinding.layoutGoodsYong.setVisibility(View.VISIBLE);
            mBinding.layoutGoodsCompare.setVisibility(View.GONE);
            mBinding.textGoodsCompare.setVisibility(View.GONE);
            // The coupon is shown only when it parses to a positive number; otherwise the
            // no-coupon text is used.
            if (BizUtils.toFloat(goods.getGoods_coupon_size()) > 0) {
                SpannableStringBuilder ssb = new SpannableStringBuilder("¥" + goods.getGoods_coupon_size() + " 优惠券");
                // Enlarges the characters at indices 1 and 2, which are the two after the currency
                // sign. For a coupon of "20" the text "¥20 优惠券" has "20" enlarged. For "5" the
                // span covers "5" and the following space, and for "100" only "10" is enlarged.
                ssb.setSpan(new RelativeSizeSpan(1.5f), 1, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mBinding.textGoodsQuanLeft.setText(ssb);
            } else {
                mBinding.textGoodsQuanLeft.setText("无 优惠券");
            }
            // This label and the buy button below both show the rebate from
            // BizUtils.calcNetAmount, not the breakdown worked out below.
            mBinding.textGoodsQuanRight.setText("立即购买\n返佣" + BizUtils.formatPrice(BizUtils.calcNetAmount(goods.getGoods_commission())) + "元");

            mBinding.textGoodsBuy.setText("立即购买\n返佣" + BizUtils.formatPrice(BizUtils.calcNetAmount(goods.getGoods_commission())) + "元");
            mBinding.textClipboardGfyj.setText(platform + "官方佣金：" + BizUtils.formatPrice(goods.getGoods_commission()) + "元（按实付" + goods.getGoods_end_price() + "元计算）");
            // The fee is 10% of the commission, so a commission of 10 shows 1.
            mBinding.textClipboardJsfwf.setText("技术服务费10%：" + BizUtils.formatPrice(goods.getGoods_commission() * 0.1f) + "元（" + platform + "官方收取）");
            mBinding.textClipboardSf.setText("税费3%：" + BizUtils.formatPrice(goods.getGoods_commission() * 0.03f) + "元（政府收取）");
            // Subtracts the 10% fee and 3% tax from the commission, then takes 90%. For a
            // commission of 10: (10 − 1 − 0.3) × 0.9 = 7.83.
            mBinding.textClipboardJsgc.setText("计算过程：(" + BizUtils.formatPrice(goods.getGoods_commission()) + "-" + BizUtils.formatPrice(goods.getGoods_commission() * 0.1f) + "-" + BizUtils.formatPrice(goods.getGoods_commission() * 0.03f) + ")*90%=" + BizUtils.formatPrice((goods.getGoods_commission() - goods.getGoods_commission() * 0.1f - goods.getGoods_commission() * 0.03f) * 0.9f));
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Without arguments, mGoods and mGoodsId stay null and mType stays 0, and the fragment
        // depends fully on the network load.
        if (getArguments() != null) {
            mGoods = getArguments().getParcelable("goods");
            mGoodsId = getArguments().getString("goodsId");
            mType = getArguments().getInt("type");
        }
        // Both ViewModels are scoped to this fragment, so they and their LiveData outlive
        // configuration changes of the fragment's view.
        mFavoriteViewModel = new ViewModelProvider(this).get(FavoriteViewModel.class);
        mGoodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = FragmentGoodsBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData must run after the view exists, because its observers are tied to
        // getViewLifecycleOwner.
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }


    @Override
    public void findViews(View view) {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Undone in onDestroyView, so the host activity gets its normal action bar back when this
        // view goes away.
        setActionbarTransparent(true);
        mBinding.imageGoodsBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside DynamicActivity the whole activity goes back; in any other host only this
                // fragment is popped from the back stack.
                if (getActivity() instanceof DynamicActivity) {
                    getActivity().onBackPressed();
                } else {
                    popBackStack();
                }
            }
        });
        mBinding.textClipboardZzdb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a help page in a web view, titled by goods_zzdb.
                WebViewHelper.openWebView(getContext(), getString(R.string.goods_zzdb), "http://h5.rebate-help.example/h5/dubai", false);
            }
        });
        mBinding.textClipboardTmgs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewHelper.openWebView(getContext(), getString(R.string.goods_tmgs), "http://h5.rebate-help.example/help/cyjs", false);
            }
        });
        mBinding.textGoodsQuanRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both purchase buttons share this logic: nothing happens without goods, and in
                // the comparison state a toast appears instead of a purchase.
                if (mGoods != null) {
                    if (mGoods.getGoods_bijia() == 0 && "3".equals(mGoods.getGoods_type())) {
                        showToast("比价状态无佣金，请勿下单");
                    } else {
                        toGoods(mGoods);
                    }
                }
            }
        });
        mBinding.textGoodsCompareRemind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reminders exist only in the comparison state, using the same test as
                // updateViews.
                if (mGoods != null && mGoods.getGoods_bijia() == 0 && "3".equals(mGoods.getGoods_type())) {
                    // Without calendar permission, only the grant dialog appears and no event is
                    // added on this tap.
                    if (!CalendarAgent.hasPermissions(getActivity())) {
                        showGrantDialog(getString(R.string.dialog_title_calendar), getString(R.string.dialog_message_calendar), GRAND_REQUEST_CODE, CalendarAgent.getPermissions());
                    } else {
                        // Adding a reminder also favorites goods that are not yet favorited (as the
                        // favorite button shows), so the item can be found in favorites once the
                        // reminder fires.
                        if (!mBinding.textGoodsFavorite.isSelected()) {
                            // Passing false sends the add action, since this runs only when the
                            // button is not selected.
                            doFavorite(mGoods, false);
                        }
                        // A session flag keyed by goods id stops the same item from getting a
                        // second calendar event. Because the flag is never cleared here, later
                        // taps on that item only show the "already added" toast.
                        boolean exists = getSession().getBoolean("goods_remind:" + mGoods.getGoods_urls().getGoods_id(), false);
                        if (!exists) {
                            String title = getString(R.string.app_name) + "比价结束提醒";
                            // The event is set one hour from now, the same hour the comparison
                            // message asks the user to wait.
                            long nextHourTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
                            CalendarAgent.getInstance().addEvent(getContext(), title, "返鸭提醒您，您收藏的商品已恢复为正常佣金，请通过返鸭APP收藏夹去下单吧", nextHourTime, "Asia/Shanghai");
                            // The flag is saved only after addEvent returns, so if addEvent
                            // throws, the flag stays unset and a later tap tries again.
                            getSession().saveBoolean("goods_remind:" + mGoods.getGoods_urls().getGoods_id(), true);
                            showToast("创建成功，1小时后将提醒您");
                        } else {
                            showToast("已添加提醒，1小时后将提醒您");
                        }

                    }
                }
            }
        });
        mBinding.textGoodsBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoods != null) {
                    if (mGoods.getGoods_bijia() == 0 && "3".equals(mGoods.getGoods_type())) {
                        showToast("比价状态无佣金，请勿下单");
                    } else {
                        toGoods(mGoods);
                    }
                }
            }
        });
        // This and the next handler open help pages about the comparison state.
        mBinding.textCompareCkgg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewHelper.openWebView(getContext(), getString(R.string.compare_ckgg), "http://h5.rebate-help.example/help/bjgg", false);
            }
        });
        mBinding.textCompareCkjx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewHelper.openWebView(getContext(), getString(R.string.compare_ckjx), "http://h5.rebate-help.example/help/bijia", false);
            }
        });
        mBinding.textGoodsFavorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoods != null) {
                    // Sends the current selected state, so a tap on a favorited item sends "2" and
                    // a tap on any other item sends "1".
                    doFavorite(mGoods, mBinding.textGoodsFavorite.isSelected());
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Draws the passed-in goods at once, without the tip, so the screen is not empty while the
        // load runs.
        if (mGoods != null) {
            updateViews(mGoods, false);
        }

        mGoodsViewModel.loadData(mGoodsId, mType, UserManager.getInstance(getContext()).getUid());
        // Each observer keeps its own loadingDialog field, shared across its onChanged calls, so
        // it can dismiss a dialog that an earlier call showed.
        mGoodsViewModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<Goods>>() {
            CommonLoadingDialog loadingDialog;

            @Override
            public void onChanged(ApiResult<Goods> result) {
                // On success the dialog is dismissed only when mGoods was still null. That is also
                // the only case in which the last branch showed one.
                if (result.isSuccess()) {
                    if (null != loadingDialog && mGoods == null) {
                        loadingDialog.dismiss();
                    }
                    mGoods = result.getData();
                    // For codes 302, 303 and 306 the data is stored but not drawn; the server
                    // message is shown and the screen is left.
                    if (result.getCode() == 302 || result.getCode() == 303 || result.getCode() == 306) {
                        showToast(result.getMsg());
                        // The back press is posted 100 ms later so the toast is queued first and
                        // the observer returns before the fragment starts to leave.
                        getUiHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().onBackPressed();
                            }
                        }, 100);
                        return;
                    } else {
                        updateViews(result.getData(), true);
                    }
                } else if (result.isGrant()) {
                    if (null != loadingDialog && mGoods == null) {
                        loadingDialog.dismiss();
                    }
                    RxBus.getDefault().post(result.getData());
                } else if (result.isFailure()) {
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    showToast(result.getMsg());
                    getUiHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().onBackPressed();
                        }
                    }, 100);

                } else {
                    // Any other state counts as loading. A wait dialog appears only when nothing
                    // has been drawn yet, so goods passed in the arguments never show one.
                    if (mGoods == null) {
                        loadingDialog = CommonLoadingDialog.show(getActivity(), R.string.common_waiting);
                    }
                }
            }
        });
        mFavoriteViewModel.getResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<Object>>() {
            CommonLoadingDialog loadingDialog;

            @Override
            public void onChanged(ApiResult<Object> result) {
                if (result.isSuccess()) {
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    // Success flips the button's state locally instead of reading it from the
                    // result, so the button stays correct only if each request matches the state
                    // it was sent from.
                    mBinding.textGoodsFavorite.setSelected(!mBinding.textGoodsFavorite.isSelected());
                    mBinding.textGoodsFavorite.setText(mBinding.textGoodsFavorite.isSelected() ? R.string.goods_favorited
                            : R.string.goods_favorite);
                } else if (result.isFailure()) {
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    showToast(result.getMsg());
                } else {
                    loadingDialog = CommonLoadingDialog.show(getActivity(), R.string.common_waiting);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The action bar is restored before super.onDestroyView, while the activity's bar is still
        // reachable, and mBinding is cleared afterwards so the destroyed views are not held.
        setActionbarTransparent(false);
        super.onDestroyView();
        mBinding = null;
    }
}
