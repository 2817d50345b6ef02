/*
 * Hosts three FundListFragment tabs in a tab layout and view pager, passing them types 1, 2 and 3,
 * and remembers which tab is selected. findViews creates the TabLayoutPageManager with the child
 * fragment manager, initViews adds the tabs and restores the selection, and onDestroyView stores
 * the current tab in the session and destroys the manager. The tab comes from the saved state when
 * there is one, otherwise from the session, defaulting to 0.
 */
package com.seldario.fanyaapp.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobi.brisatia.mobile.view.R;
import com.seldario.fanyaapp.databinding.FragmentTabsPagerBinding;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.view.TabLayoutPageManager;

public class FundTabFragment extends BaseContentFragment {

    /**
     * Selected tab index, kept across view recreation through the session and across state saving
     * through the bundle, both under the key TAG + "_tab".
     */
    public int mCurTab;
    public TabLayoutPageManager mTabPageManager;
    public FragmentTabsPagerBinding mBinding;

    @Override
    public void findViews(View view) {
        // The manager must exist before initViews uses it, which the call order in
        // onActivityCreated ensures.
        mTabPageManager = new TabLayoutPageManager(getChildFragmentManager());
    }

    private void initTabBar() {
        // setUp links the tab layout and the pager before any tab is added, and tabs are added in
        // display order.
        mTabPageManager.setUp(mBinding.tabLayout, mBinding.viewPager);
        Bundle args1 = new Bundle();
        args1.putInt("type", 1);
        mTabPageManager.addTab(getString(R.string.fanya_money), FundListFragment.class, args1, false);

        Bundle args2 = new Bundle();
        args2.putInt("type", 2);
        mTabPageManager.addTab(getString(R.string.xiangou_money), FundListFragment.class, args2, false);

        Bundle args3 = new Bundle();
        args3.putInt("type", 3);
        mTabPageManager.addTab(getString(R.string.common_qita), FundListFragment.class, args3, false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_funds_detail));
        // A fresh start reads the session value written by onDestroyView, or 0 if there is none; a
        // restore reads the bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            mCurTab = getSession().getInt(TAG + "_tab", 0);
        } else {
            mCurTab = savedInstanceState.getInt(TAG + "_tab");
        }
        initTabBar();

        Log.d("mCurTab=" + mCurTab);
        // The tab is selected only after all three tabs exist.
        mTabPageManager.setCurrentTab(mCurTab);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentTabsPagerBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Falls back to mCurTab when the manager is already gone, as it is after onDestroyView.
        outState.putInt(TAG + "_tab", mTabPageManager != null ? mTabPageManager.getCurrentTabId() : mCurTab);
    }

    @Override
    public void onDestroyView() {
        // The current tab is read before destroy, while the manager still holds it.
        if (mTabPageManager != null) {
            mCurTab = mTabPageManager.getCurrentTabId();
        }
        getSession().put(TAG + "_tab", mCurTab);
        if (mTabPageManager != null) {
            mTabPageManager.destroy();
        }
        super.onDestroyView();
        mTabPageManager = null;
        mBinding = null;
    }

}
