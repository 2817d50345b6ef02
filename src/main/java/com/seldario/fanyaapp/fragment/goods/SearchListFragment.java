/*
 * Shows one platform's goods search results in a pull-to-refresh list, with tabs that change the
 * sort order and a guide panel shown while no keywords are set. Keywords and platform arrive in
 * the arguments. Each search, refresh, load-more or sort tap calls loadData on the view model with
 * the current keywords, platform, sort and page, and the LiveData observer set in initData renders
 * whatever result comes back. mPage is shared by all those paths: page 1 replaces the list and any
 * higher page appends to it. On a tab that is not resumed, doSearch starts no load and the
 * observer drops results; onResume catches up by running the search while the list is still empty.
 */
package com.seldario.fanyaapp.fragment.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.core.rx.RxBus;
import com.seldario.fanyaapp.databinding.FragmentSearchListBinding;
import com.seldario.fanyaapp.fragment.adapter.SearchAdapter;
import com.seldario.fanyaapp.model.Goods;
import com.seldario.fanyaapp.viewmodel.SearchViewModel;

import app.util.WebViewHelper;

import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;

public class SearchListFragment extends BaseContentFragment {

    public FragmentSearchListBinding mBinding;
    public String mKeywords;
    /**
     * Pages start at 1. Load-more increments it, while refresh, a sort tap and a new keyword reset
     * it to 1 so the next result replaces the list.
     */
    public int mPage = 1;
    public int mSort = 0;//排序 0：综合排序，1：销量，2、3：价格
    public int mType;//平台 1：淘宝，2：京东，3：拼多多
    public SearchAdapter mDataAdapter;
    public SearchViewModel mSearchViewModel;

    /**
     * Platform label used only in log lines; any value other than 1 or 2 reads as the third
     * platform.
     */
    private String getType() {
        return mType == 1 ? "淘宝" : (mType == 2 ? "京东" : "拼多多");
    }

    @Override
    public void findViews(View rootView) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Observing with the view lifecycle owner ties the observer to the current view, so it
        // stops before onDestroyView clears mBinding.
        mSearchViewModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<List<Goods>>>() {
            @Override
            public void onChanged(ApiResult<List<Goods>> result) {
                Log.d(TAG, getType() + " onChanged " + result);
                // Results that arrive while this tab is not resumed are ignored; onResume reruns
                // the search if the list was left empty.
                if (!isResumed()) return;
                // Re-highlights the sort tab from mSort on every applied result, keeping the
                // selection in step with the order the data was requested in.
                updateSort(mSort);
                if (result.isSuccess()) {
                    Log.d(TAG, getType() + " size= " + result.getData().size());
                    if (mPage == 1) {
                        mDataAdapter.clearAddAll(result.getData());
                    } else {
                        mDataAdapter.addAll(result.getData());
                    }
                    mBinding.promptView.showContent();
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // Load-more stays enabled only when a full page of 20 came back: 20 items
                    // leave it on, while 13 items mean the last page was reached and turn it off.
                    mBinding.smartRefreshLayout.setEnableLoadMore(result.getData().size() == 20);
                } else if (result.isGrant()) {
                    // The grant case forwards the first element of the result data to RxBus
                    // subscribers and shows the message as a prompt only on the first page.
                    RxBus.getDefault().post(result.getData().get(0));
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    if (mPage == 1) mBinding.promptView.showPrompt(result.getMsg());
                    mBinding.smartRefreshLayout.setEnableLoadMore(false);
                } else if (result.isFailure()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    mBinding.smartRefreshLayout.setEnableLoadMore(false);
                    // A failed later page keeps the items already shown; only a failed first page
                    // replaces the list with the error prompt.
                    if (mPage == 1)
                        mBinding.promptView.showPrompt(result.getMsg(), getResources().getDrawable(R.drawable.ic_error_empty));
                }
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mDataAdapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        mBinding.smartRefreshLayout.setEnableLoadMore(true);
        // Opens the detail screen with the item's goods id, the item itself and its goods_type as
        // an int; parseInt throws if goods_type is not a decimal integer.
        mDataAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mDataAdapter.getItem(position).getGoods_urls().getGoods_id());
            bundle.putParcelable("goods", mDataAdapter.getItem(position));
            bundle.putInt("type", Integer.parseInt(mDataAdapter.getItem(position).getGoods_type()));
            setContentFragment(GoodsDetailFragment.class, bundle);
        });
        mBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage += 1;
            mSearchViewModel.loadData(mKeywords, mType, mSort, mPage);
        });
        // With no keywords there is nothing to reload, so the refresh spinner is just stopped.
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            if (!TextUtils.isEmpty(mKeywords)) {
                mSearchViewModel.loadData(mKeywords, mType, mSort, mPage);
            } else {
                mBinding.smartRefreshLayout.finishRefresh();
            }
        });
        mBinding.textSortNormal.setOnClickListener(v -> {
            mSort = 0;
            mPage = 1;
            updateSort(mSort);
            if (!TextUtils.isEmpty(mKeywords)) mSearchViewModel.loadData(mKeywords, mType, mSort, mPage);
        });
        mBinding.textSortSales.setOnClickListener(v -> {
            mSort = 1;
            mPage = 1;
            updateSort(mSort);
            if (!TextUtils.isEmpty(mKeywords)) mSearchViewModel.loadData(mKeywords, mType, mSort, mPage);
        });
        mBinding.textSortPrice.setOnClickListener(v -> {
            // 价格排序在 2 和 3 之间切换
            if (Boolean.TRUE.equals(v.getTag())) {
                mSort = 3;
                v.setTag(false);
            } else {
                mSort = 2;
                v.setTag(true);
            }
            mPage = 1;
            updateSort(mSort);
            if (!TextUtils.isEmpty(mKeywords)) mSearchViewModel.loadData(mKeywords, mType, mSort, mPage);
        });
        mBinding.textSearchVideo.setOnClickListener(v -> {
            WebViewHelper.openWebView(getContext(), "视频教程", "file:///android_asset/xsjc/index.html", false);
        });
        // The sort bar replaces the guide as soon as keywords exist; doFocus and doSearch make the
        // same switch later.
        if (!TextUtils.isEmpty(mKeywords)) {
            mBinding.layoutSearchGuide.setVisibility(View.GONE);
            mBinding.layoutSearchSort.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutSearchGuide.setVisibility(View.VISIBLE);
            mBinding.layoutSearchSort.setVisibility(View.GONE);
        }
    }

    /**
     * The price tab is lit for both price orders, 2 and 3.
     */
    private void updateSort(int sort) {
        mBinding.textSortNormal.setSelected(sort == 0);
        mBinding.textSortSales.setSelected(sort == 1);
        mBinding.textSortPrice.setSelected(sort == 2 || sort == 3);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. initViews needs mBinding from onCreateView and the adapter from
        // onCreate, and initData starts observing only after the adapter is attached and the
        // listeners are set.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mKeywords = getArguments().getString("keywords");
        }
        // The view model is scoped to this fragment, so each platform tab has its own
        // SearchViewModel and its own result stream.
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        mDataAdapter = new SearchAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentSearchListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the binding does not outlive its view; the next onCreateView inflates a new
        // one.
        mBinding = null;
    }

    /**
     * Switches this tab from the guide panel to the sort bar without running a search.
     */
    public void doFocus() {
        mBinding.layoutSearchGuide.setVisibility(View.GONE);
        mBinding.layoutSearchSort.setVisibility(View.VISIBLE);
    }

    public void doSearch(String keywords) {
        this.mKeywords = keywords;
        // A new keyword starts the tab again from page 1 with an empty list. A non-resumed tab
        // only stores the keywords; its onResume runs the search later.
        mPage = 1;
        // Emptying the adapter here is what lets onResume detect a pending search.
        mDataAdapter.clearAddAll(new ArrayList<>());
        if (!TextUtils.isEmpty(mKeywords) && isResumed()) {
            Log.d(TAG, getType() + " doSearch  keywords=" + mKeywords + ",isResumed=" + isResumed());
            mSearchViewModel.loadData(mKeywords, mType, mSort, mPage);
            mBinding.layoutSearchGuide.setVisibility(View.GONE);
            mBinding.layoutSearchSort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, getType() + " onResume ");
        // Runs a pending search when keywords are set, the page is 1 and nothing is listed. For
        // example, a tab that got keywords from doSearch while in the background loads them once
        // it comes to the front.
        if (!TextUtils.isEmpty(mKeywords) && mPage == 1 && mDataAdapter.getItems().isEmpty()) {
            doSearch(mKeywords);
        }
    }
}
