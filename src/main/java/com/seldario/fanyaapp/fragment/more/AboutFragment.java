/*
 * Shows the about screen: the app version, links to in-app web pages, logout, and a manual update
 * check. Tapping the version label asks UpgradeViewModel to load upgrade info. An observer tied to
 * the view lifecycle then shows a loading dialog while the request runs, followed by either a
 * toast or an AlertFragment offering the update. The view model is created in onCreate and the
 * binding in onCreateView, and onActivityCreated wires the views before it starts observing. As a
 * result, both exist before any click or result can arrive.
 */
package com.seldario.fanyaapp.fragment.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import mobi.brisatia.mobile.view.R;
import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.databinding.FragmentAboutBinding;
import com.seldario.fanyaapp.model.Upgrade;
import com.seldario.fanyaapp.viewmodel.UpgradeViewModel;

import app.base.common.AppController;
import app.base.common.UserManager;
import app.util.WebViewHelper;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.utils.DeviceInfo;
import mobi.brisatia.mobile.utils.StringUtils;
import mobi.brisatia.mobile.view.CommonLoadingDialog;

public class AboutFragment extends BaseContentFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; every use below happens inside that
     * window.
     */
    public FragmentAboutBinding mBinding;
    public UpgradeViewModel mUpgradeViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentAboutBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old view hierarchy while the fragment object itself
        // may live on, for example on the back stack.
        mBinding = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are wired before the observer is attached; both steps rely on mBinding from
        // onCreateView and on the view model from onCreate.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model and its upgrade data outlive view
        // recreation; the version click and initData both need it set here first.
        mUpgradeViewModel = new ViewModelProvider(this).get(UpgradeViewModel.class);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Observing with the view lifecycle owner detaches this observer when the view is
        // destroyed; the next initData call adds a fresh observer whose dialog field starts null.
        mUpgradeViewModel.getUpgrade().observe(getViewLifecycleOwner(), new Observer<ApiResult<Upgrade>>() {
            // Keeps the loading dialog between emissions: the in-progress state sets it, and the
            // next success or failure dismisses it. It stays null if a result arrives with no
            // loading state before it.
            public CommonLoadingDialog mLoadingDialog = null;

            @Override
            public void onChanged(ApiResult<Upgrade> result) {
                if (result.isSuccess()) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // Only a strictly lower installed version opens the dialog; equal versions
                    // fall through to the up-to-date toast.
                    String versionName = DeviceInfo.getAppVersion(getActivity());
                    // Versions compare part by part as numbers, so "1.10.0" is newer than "1.9.0".
                    if (StringUtils.compareVersion(versionName, result.getData().getNew_version()) < 0) {
                        showUpgradeDialog(result.getData());
                    } else {
                        showToast(R.string.about_upgrade_newest);
                    }
                } else if (result.isFailure()) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    showToast(result.getMsg());
                } else {
                    // 请求进行中
                    mLoadingDialog = CommonLoadingDialog.show(getActivity(),
                            R.string.common_waiting);
                }
            }
        });

    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle(R.string.more_about);
        // The label is the installed version prefixed with V, so 2.3.1 shows as V2.3.1; tapping it
        // starts the request that initData observes.
        mBinding.textAboutusVersion.setText("V" + DeviceInfo.getAppVersion(getContext()));
        mBinding.textAboutusVersion.setOnClickListener(v -> mUpgradeViewModel.loadUpgrade());
        mBinding.textAboutusPartner.setOnClickListener(v -> {
            // Each link row follows this pattern: a string resource as the page title plus a fixed
            // address, opened through WebViewHelper with the same false flag.
            WebViewHelper.openWebView(getContext(), getString(R.string.more_about_partner), "http://h5.webapp.example/user/hb", false);
        });
        mBinding.textAboutusTerms.setOnClickListener(v -> {
            WebViewHelper.openWebView(getContext(), getString(R.string.more_about_terms), "http://h5.webapp.example/h5/xieyi", false);
        });
        mBinding.textAboutusPrivacy.setOnClickListener(v -> {
            WebViewHelper.openWebView(getContext(), getString(R.string.more_about_privacy), "http://h5.webapp.example/h5/yinsi", false);
        });
        mBinding.textAboutusShareList.setOnClickListener(v -> {
            WebViewHelper.openWebView(getContext(), getString(R.string.more_privacy_share_list), "http://h5.webapp.example/h5/gxqd", false);
        });
        mBinding.textAboutusCollectList.setOnClickListener(v -> {
            WebViewHelper.openWebView(getContext(), getString(R.string.more_privacy_collect_list), "http://h5.webapp.example/h5/sjxx", false);
        });
        mBinding.textAboutusUserDelete.setOnClickListener(v -> {
            WebViewHelper.openWebView(getContext(), getString(R.string.more_info_cancel), "http://h5.webapp.example/user/delete", false);
        });
        mBinding.textAboutusLogout.setOnClickListener(v -> {
            // Logout runs before the restart so the restarted app sees the updated user state.
            UserManager.getInstance(getContext()).logout();
            AppController.getInstance().restart(getActivity());
        });
        mBinding.textAboutusIpc.setOnClickListener(v -> {
            WebViewHelper.openWebView(getContext(), getString(R.string.about_ipc_desc), "https://beian.miit.gov.cn/", false);
        });
    }

    @Override
    public void findViews(View contentView) {

    }

    /**
     * For a forced update (isMust_update true), the dialog has no cancel button and no close icon,
     * back and outside cancel are off, and confirm leaves the dialog open, so the only way out is
     * the download URL. Otherwise, a cancel button with no listener just dismisses, and the close
     * icon stores the offered version under the session key showUpgradeDialog; the cancel button
     * and back press don't write that key.
     */
    private void showUpgradeDialog(Upgrade upgrade) {
        AlertFragment.Builder builder = new AlertFragment.Builder(getContext());
        builder.setTitle(R.string.more_about_upgrade);
        // The description is appended directly after the fixed prefix text, with no separator
        // added here.
        builder.setMessage(getString(R.string.alert_upgrade_desc) + upgrade.getDescription());
        if (!upgrade.isMust_update()) {
            builder.setCancelButtonInfo(getString(R.string.confirm_use), null);
        }
        builder.setConfirmButtonInfo(getString(R.string.upgrade), v -> {
            WebViewHelper.openUrl(getActivity(), upgrade.getUrl());
        });
        builder.setShowClose(!upgrade.isMust_update());
        builder.setCancelable(!upgrade.isMust_update());
        builder.setAlwaysShow(upgrade.isMust_update());
        builder.setOnCloseListener(() -> {
            getSession().saveString("showUpgradeDialog", upgrade.getNew_version());
        });
        // Using the child fragment manager ties the dialog to this fragment rather than to the
        // activity.
        builder.create().show(getChildFragmentManager(), "AlertFragment");
    }
}
