/*
 * Hosts five order lists as tabs in a tab layout and view pager, and remembers which tab is
 * selected. The starting tab comes from the "curTab" argument, then saved instance state, then a
 * session value, in that order. onDestroyView writes the current tab to the session and
 * onSaveInstanceState writes it to the bundle, both under the key TAG plus "_tab".
 */
package com.seldario.fanyaapp.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mobi.brisatia.mobile.view.R;
import com.seldario.fanyaapp.databinding.FragmentTabsPagerBinding;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.view.TabLayoutPageManager;

public class OrderTabFragment extends BaseContentFragment {
    public TabLayoutPageManager mTabPageManager;
    /**
     * Selected tab index: set from the "curTab" argument in onCreate, possibly replaced in
     * initViews, and refreshed from the manager in onDestroyView.
     */
    public int mCurTab;
    public FragmentTabsPagerBinding mBinding;

    @Override
    public void findViews(View view) {
        // Built here because onActivityCreated calls findViews before initViews uses it;
        // onDestroyView nulls it, so each new view gets its own manager.
        mTabPageManager = new TabLayoutPageManager(getChildFragmentManager());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.my_order));
        // A "curTab" argument, 0 included, takes priority; otherwise saved state after recreation,
        // or the session value on a fresh start, picks the tab.
        if (getArguments() == null || !getArguments().containsKey("curTab")) {
            if (savedInstanceState == null) {
                // Fresh start without the argument: the session value, defaulting to 0, is the tab
                // saved by the last onDestroyView.
                mCurTab = getSession().getInt(TAG + "_tab", 0);
            } else {
                mCurTab = savedInstanceState.getInt(TAG + "_tab");
            }
        }
        // Tabs must be added before setCurrentTab so the index refers to an existing tab.
        initTabBar();
        Log.d("mCurTab=" + mCurTab);
        mTabPageManager.setCurrentTab(mCurTab);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When arguments lack "curTab" this yields 0, but initViews then replaces it.
            mCurTab = getArguments().getInt("curTab");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentTabsPagerBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (mTabPageManager != null) {
            // Read before destroy() tears the manager down.
            mCurTab = mTabPageManager.getCurrentTabId();
        }
        // Written even when the manager is null; mCurTab then still holds the last known tab.
        getSession().put(TAG + "_tab", mCurTab);
        if (mTabPageManager != null) {
            mTabPageManager.destroy();
        }
        super.onDestroyView();
        mTabPageManager = null;
        mBinding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab shown now; mCurTab is refreshed only in onDestroyView.
        outState.putInt(TAG + "_tab", mTabPageManager != null ? mTabPageManager.getCurrentTabId() : mCurTab);
    }


    private void initTabBar() {
        // setUp binds the tab layout and view pager before any tab is added.
        mTabPageManager.setUp(mBinding.tabLayout, mBinding.viewPager);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        // Each tab is an OrderListFragment whose "type" argument is 1 to 5 in tab order, so the
        // first tab lists type 1.
        mTabPageManager.addTab(getString(R.string.order_tab1), OrderListFragment.class, bundle1, false);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        mTabPageManager.addTab(getString(R.string.order_tab2), OrderListFragment.class, bundle2, false);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        mTabPageManager.addTab(getString(R.string.order_tab3), OrderListFragment.class, bundle3, false);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 4);
        mTabPageManager.addTab(getString(R.string.order_tab4), OrderListFragment.class, bundle4, false);
        Bundle bundle5 = new Bundle();
        bundle5.putInt("type", 5);
        mTabPageManager.addTab(getString(R.string.order_tab5), OrderListFragment.class, bundle5, false);
    }

}
