/*
 * Hosts the search bar in the custom action bar and a pager of three SearchListFragment tabs for
 * platform types 1, 2 and 3, all given the same keywords. Pressing search on the keyboard or
 * tapping the search button pushes the typed keywords to every attached result tab through
 * doSearch. Only the visible tab is resumed, so it loads at once while the others load when they
 * come to the front. The current tab and the keywords are kept across view teardown and saved
 * state, so the pager and the search field come back as they were.
 */
package com.seldario.fanyaapp.fragment.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.databinding.FragmentTabsPagerBinding;
import com.seldario.fanyaapp.databinding.LayoutSearchBinding;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.view.TabLayoutPageManager;
import mobi.brisatia.mobile.view.Validator;

public class SearchTabFragment extends BaseContentFragment {
    public FragmentTabsPagerBinding mBinding;
    public LayoutSearchBinding mSearchBinding;
    public int mCurTab;
    public String mKeywords;
    public TabLayoutPageManager mTabPageManager;

    @Override
    public void findViews(View rootView) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page reaches the resumed
        // state, and the result tabs check that state before loading.
        mTabPageManager = new TabLayoutPageManager(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Inflated without a parent because initViews attaches it to the action bar rather than to
        // this fragment's layout.
        mSearchBinding = LayoutSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A returning query is put back into the field; with no query the keyboard is opened so
        // the user can type one.
        if (!TextUtils.isEmpty(mKeywords)) {
            mSearchBinding.editHomeSearch.setText(mKeywords);
        } else {
            showSoftInput(mSearchBinding.editHomeSearch);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Saved state overrides the arguments and must be read before initTabBar, so the tab
        // bundles carry the restored keywords.
        if (savedInstanceState != null) {
            mCurTab = savedInstanceState.getInt(TAG + "_tab");
            mKeywords = savedInstanceState.getString(TAG + "_keywords");
        }
        Log.d("mCurTab=" + mCurTab);
        Log.d("mKeywords=" + mKeywords);
        initTabBar();
        mTabPageManager.setCurrentTab(mCurTab);
        getCustomActionBar().setCustomView(mSearchBinding.getRoot());
        mSearchBinding.editHomeSearch.setOnEditorActionListener((v, actionId, event) -> {
            Log.d("onEditorAction " + actionId);
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索事件
                // When validateNull rejects the field, only a toast is shown and nothing is
                // searched.
                if (!Validator.validateNull(mSearchBinding.editHomeSearch)) {
                    showToast("请输入关键字！");
                } else {
                    mKeywords = mSearchBinding.editHomeSearch.getText().toString();
                    doSearch(mKeywords);
                    hideSoftInput();
                }
                // Returning true consumes the search action; other editor actions return false and
                // get default handling.
                return true;
            }
            return false;
        });
        mSearchBinding.textSearch.setOnClickListener(v -> {
            if (!Validator.validateNull(mSearchBinding.editHomeSearch)) {
                showToast("请输入关键字！");
            } else {
                mKeywords = mSearchBinding.editHomeSearch.getText().toString();
                doSearch(mKeywords);
                hideSoftInput();
            }
        });
    }

    private void initTabBar() {
        // A limit of 2 with three pages keeps every tab alive from any position, so the loops in
        // doSearch and doFocus reach all three.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mTabPageManager.setUp(mBinding.tabLayout, mBinding.viewPager);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("keywords", mKeywords);
        mTabPageManager.addTab(getString(R.string.text_search_title1), SearchListFragment.class, bundle, false);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        bundle1.putString("keywords", mKeywords);
        mTabPageManager.addTab(getString(R.string.text_search_title2), SearchListFragment.class, bundle1, false);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 3);
        bundle2.putString("keywords", mKeywords);
        mTabPageManager.addTab(getString(R.string.text_search_title3), SearchListFragment.class, bundle2, false);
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
            mKeywords = getArguments().getString("keywords");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentTabsPagerBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        hideSoftInput();
        getCustomActionBar().removeCustomView();
        if (mTabPageManager != null) {
            // The selected tab is read before the manager is destroyed and kept in mCurTab. A
            // recreated view then reopens it through setCurrentTab in initViews, and
            // onSaveInstanceState can store it.
            mCurTab = mTabPageManager.getCurrentTabId();
        }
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
        outState.putInt(TAG + "_tab", mCurTab);
        outState.putString(TAG + "_keywords", mKeywords);
    }

    private void doSearch(String keywords) {
        // Only SearchListFragment children that are currently added are told; each one stores the
        // keywords and loads only if it is resumed.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof SearchListFragment) {
                ((SearchListFragment) fragment).doSearch(keywords);
            }
        }
        hideSoftInput();
    }

    /**
     * Shows the sort bar in every result tab and opens the keyboard on the search field.
     */
    private void doFocus() {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof SearchListFragment) {
                ((SearchListFragment) fragment).doFocus();
            }
        }
        showSoftInput(mSearchBinding.editHomeSearch);
    }
}
