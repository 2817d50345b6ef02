/*
 * Shows the home screen: a transparent action bar, a set of shortcut tiles, a search entry, an
 * optional announcement banner, and an upgrade prompt. onCreate obtains the two view models,
 * onCreateView inflates the binding, and onActivityCreated runs initViews before initData, so the
 * binding and click listeners exist before any data observer can touch them. Observers tied to the
 * view lifecycle feed the upgrade result into showUpgradeDialog and the first home banner into
 * updateBanner. Session keys remember which upgrade version was already offered and which banners
 * the user dismissed. onDestroyView restores the normal action bar and drops the binding.
 */
package com.seldario.fanyaapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.databinding.FragmentHomeBinding;
import com.seldario.fanyaapp.fragment.goods.SearchTabFragment;
import com.seldario.fanyaapp.fragment.mine.HistoryListFragment;
import com.seldario.fanyaapp.fragment.more.AlertFragment;
import com.seldario.fanyaapp.model.Banner;
import com.seldario.fanyaapp.model.HomeData;
import com.seldario.fanyaapp.model.Upgrade;
import com.seldario.fanyaapp.viewmodel.HomeViewModel;
import com.seldario.fanyaapp.viewmodel.UpgradeViewModel;

import app.base.common.AppController;
import app.base.common.UserManager;
import app.util.WebViewHelper;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.utils.DeviceInfo;
import mobi.brisatia.mobile.utils.StringUtils;
import mobi.brisatia.mobile.view.R;

public class HomeFragment extends BaseContentFragment {
    /**
     * Both view models are created with this fragment as the owner, so they outlive the view and
     * keep their data when the view is recreated.
     */
    public HomeViewModel mHomeViewModel;
    public UpgradeViewModel mUpgradeViewModel;
    public FragmentHomeBinding mBinding;

    /**
     * The banner currently shown, or null before data arrives or when the list is empty. The
     * banner click and close listeners read it, so every click path checks it for null first.
     */
    public Banner mBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        mUpgradeViewModel = new ViewModelProvider(this).get(UpgradeViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentHomeBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void findViews(View view) {

    }

    /**
     * Order matters: initViews sets up the listeners and the action bar before initData starts
     * loading and observing, because updateBanner writes into mBinding.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * The action bar is switched back to opaque before the view goes away, so the next screen does
     * not inherit the overlay and full-screen mode. The binding is then cleared so the destroyed
     * view hierarchy is not held.
     */
    @Override
    public void onDestroyView() {
        setActionbarTransparent(false);
        super.onDestroyView();
        mBinding=null;
    }

    /**
     * Always clears the title. In transparent mode the action bar is hidden and overlays the
     * content, with a transparent status bar and full-screen layout; the opaque mode reverses each
     * flag and paints both bars with the theme's actionbar_background color.
     */
    private void setActionbarTransparent(boolean transparent) {
        getActionBarActivity().setTitle("");
        if (transparent) {
            getActionBarActivity().setActionbarShow(false);
            getActionBarActivity().setActionbarOverlay(true);
            getActionBarActivity().setStatusBarTransparent();
            getActionBarActivity().setSystemUiFloatFullScreen(true);
            this.getCustomActionBar().setBackgroundColor(Color.TRANSPARENT);
        } else {
            getActionBarActivity().setActionbarShow(true);
            getActionBarActivity().setActionbarOverlay(false);
            getActionBarActivity().setSystemUiFloatFullScreen(false);
            getActionBarActivity().setStatusBarTintColor(getThemeAttrColor(R.attr.actionbar_background));
            this.getCustomActionBar().setBackgroundColor(getThemeAttrColor(R.attr.actionbar_background));
        }
    }

    /**
     * A forced upgrade (isMust_update true) removes the cancel button and the close icon, makes
     * the dialog non-cancelable and keeps it always shown, so the confirm button, which opens the
     * upgrade URL, is the only way out. An optional upgrade gets all of these exits.
     */
    private void showUpgradeDialog(Upgrade upgrade) {
        AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
        builder.setTitle(R.string.upgrade_title);
        builder.setMessage(getString(R.string.dialog_upgrade_desc) + upgrade.getDescription());
        if (!upgrade.isMust_update()) {
            builder.setCancelButtonInfo(getString(R.string.dialog_cancel), null);
        }
        builder.setConfirmButtonInfo(getString(R.string.dialog_upgrade_button), v -> {
            WebViewHelper.openUrl(getActivity(), upgrade.getUrl());
        });
        builder.setShowClose(!upgrade.isMust_update());
        builder.setCancelable(!upgrade.isMust_update());
        builder.setAlwaysShow(upgrade.isMust_update());
        // Closing the dialog records this version under the same session key that initData checks,
        // so that version is not offered again.
        builder.setOnCloseListener(new AlertFragment.OnDialogCloseListener() {
            @Override
            public void onClose() {
                getSession().saveString("showUpgradeDialog", upgrade.getNew_version());
            }
        });
        builder.create().show(getChildFragmentManager(), "AlertFragment");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mUpgradeViewModel.loadUpgrade();
        mUpgradeViewModel.getUpgrade().observe(getViewLifecycleOwner(), new Observer<ApiResult<Upgrade>>() {
            @Override
            public void onChanged(ApiResult<Upgrade> upgradeApiResult) {
                // A failed result is ignored, so no dialog appears and nothing is saved.
                if (upgradeApiResult.isSuccess()) {
                    String version = DeviceInfo.getAppVersion(app);
                    String newVersion = upgradeApiResult.getData().getNew_version();
                    // Versions compare part by part as numbers. The prompt is skipped if this
                    // version was already recorded.
                    if (StringUtils.compareVersion(version, newVersion) < 0 && !upgradeApiResult.getData().getNew_version().equals(getSession().getString("showUpgradeDialog", null))) {
                        showUpgradeDialog(upgradeApiResult.getData());
                        // An optional upgrade is marked as seen as soon as it is shown. A forced
                        // one is not marked here, so it is offered again the next time this data
                        // arrives, unless a close has recorded it.
                        if (!upgradeApiResult.getData().isMust_update()) {
                            getSession().saveString("showUpgradeDialog", upgradeApiResult.getData().getNew_version());
                        }
                    }
                }
            }
        });
        // The current app version is sent with the home data request.
        mHomeViewModel.loadData(DeviceInfo.getAppVersion(getContext()));
        mHomeViewModel.getData().observe(getViewLifecycleOwner(), new Observer<HomeData>() {
            @Override
            public void onChanged(HomeData data) {
                // A null HomeData leaves the banner state as it was.
                if (data != null) {
                    // Only the first banner is used; with none the banner is hidden.
                    updateBanner(data.getBanner().isEmpty() ? null : data.getBanner().get(0));
                }
            }
        });
    }

    /**
     * The shortcut tiles, the history entry and the search entry all require a logged-in user and
     * otherwise go to the login flow. The login state is checked at click time, not when the
     * listeners are set up.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        setMenuEnable(true);
        setActionbarTransparent(true);

        mBinding.textHomeTaobao.setOnClickListener(v -> {
            if (UserManager.getInstance(getContext()).isLogin()) {
                WebViewHelper.openWebView(getContext(), getString(R.string.home_taobao), "http://portal.example/user/taobao", false);
            } else {
                AppController.getInstance().toLogin(getActivity());
            }

        });
        mBinding.textHomeElm.setOnClickListener(v -> {
            if (UserManager.getInstance(getContext()).isLogin()) {
                WebViewHelper.openWebView(getContext(), getString(R.string.home_elm), "http://portal.example/user/eleme", false);
            } else {
                AppController.getInstance().toLogin(getActivity());
            }

        });
        mBinding.textHomeMeituan.setOnClickListener(v -> {
            if (UserManager.getInstance(getContext()).isLogin()) {
                WebViewHelper.openWebView(getContext(), getString(R.string.home_meituan), "http://portal.example/user/meituan", false);
            } else {
                AppController.getInstance().toLogin(getActivity());
            }

        });
        mBinding.textHomeJd.setOnClickListener(v -> {
            if (UserManager.getInstance(getContext()).isLogin()) {
                WebViewHelper.openWebView(getContext(), getString(R.string.home_jd), "http://portal.example/user/jd", false);
            } else {
                AppController.getInstance().toLogin(getActivity());
            }

        });

        mBinding.textHomePdd.setOnClickListener(v -> {
            if (UserManager.getInstance(getContext()).isLogin()) {
                WebViewHelper.openWebView(getContext(), getString(R.string.home_pdd), "http://portal.example/user/pdd", false);
            } else {
                AppController.getInstance().toLogin(getActivity());
            }

        });
        mBinding.textHomeXinshou.setOnClickListener(v -> {
            if (UserManager.getInstance(getContext()).isLogin()) {
                WebViewHelper.openWebView(getContext(), getString(R.string.home_novice), "file:///android_asset/xsjc/index.html", false);
            } else {
                AppController.getInstance().toLogin(getActivity());
            }

        });
        mBinding.textHomeDuibi.setOnClickListener(v -> {
            if (UserManager.getInstance(getContext()).isLogin()) {
                WebViewHelper.openWebView(getContext(), getString(R.string.home_duibi), "http://portal.example/h5/duibi", false);
            } else {
                AppController.getInstance().toLogin(getActivity());
            }

        });
        mBinding.textHomeHistory.setOnClickListener(v -> {
            if (UserManager.getInstance(getContext()).isLogin()) {
                setContentFragment(HistoryListFragment.class, null);
            } else {
                AppController.getInstance().toLogin(getActivity());
            }

        });
        // The test tile is made invisible, but its listener is still set.
        mBinding.textHomeTest.setVisibility(View.INVISIBLE);
        mBinding.textHomeTest.setOnClickListener(v -> {
            WebViewHelper.openWebView(getContext(), getString(R.string.home_h5test), "file:///android_asset/h5test/index.html", false);
        });
        mBinding.layoutHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance(getContext()).isLogin()) {
                    // An empty Bundle is passed, so SearchTabFragment starts without any
                    // arguments.
                    Bundle args = new Bundle();
                    setContentFragment(SearchTabFragment.class, args);
                } else {
                    AppController.getInstance().toLogin(getActivity());
                }
            }
        });
        // The banner's look link and the banner text open the same page, using the banner title as
        // the page title, and do nothing while mBanner is null.
        mBinding.textHomeBannerLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBanner != null) {
                    WebViewHelper.openWebView(getContext(), mBanner.getTitle(), mBanner.getUrl(), false);
                }
            }
        });
        mBinding.textHomeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBanner != null) {
                    WebViewHelper.openWebView(getContext(), mBanner.getTitle(), mBanner.getUrl(), false);
                }
            }
        });
        // The dismissal is stored per banner id, so updateBanner keeps that banner hidden on later
        // loads, while a new banner id shows again. The layout is hidden even when mBanner is
        // null.
        mBinding.imageHomeBannerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBanner != null) {
                    getSession().saveBoolean("banner:" + mBanner.getBanner_id(), true);
                }
                mBinding.layoutHomeBanner.setVisibility(View.GONE);
            }
        });

    }

    /**
     * mBanner is replaced even with null, so the click listeners stop acting once the list comes
     * back empty.
     */
    private void updateBanner(Banner banner) {
        this.mBanner = banner;
        // A banner is shown only if one exists and its banner: id key has not been saved as
        // dismissed; otherwise the whole banner layout is hidden.
        if (null != banner && !getSession().getBoolean("banner:" + banner.getBanner_id(), false)) {
            mBinding.layoutHomeBanner.setVisibility(View.VISIBLE);
            mBinding.textHomeBanner.setText(banner.getTitle());
            // The close icon appears only when is_close is exactly the string "true";
            // TextUtils.equals treats a null value as not equal, so null hides the icon.
            mBinding.imageHomeBannerClose.setVisibility(TextUtils.equals(banner.getIs_close(), "true") ? View.VISIBLE : View.GONE);
            // This overrides the VISIBLE set above: the layout stays visible only if is_display
            // equals "true", so a missing or other value hides a banner that has not been
            // dismissed.
            mBinding.layoutHomeBanner.setVisibility(TextUtils.equals(banner.getIs_display(), "true") ? View.VISIBLE : View.GONE);
        } else {
            mBinding.layoutHomeBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Always reports true to the base class for this fragment.
     */
    @Override
    public boolean isCleanStack() {
        return true;
    }

}
