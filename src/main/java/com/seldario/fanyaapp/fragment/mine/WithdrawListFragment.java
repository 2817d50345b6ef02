/*
 * Shows a paged list of past withdrawals with pull-to-refresh and load-more. The refresh and
 * load-more listeners set mPage and ask WithdrawModel for that page, and the data observer reads
 * the same mPage to decide whether to replace or append the adapter's items. Load-more stays
 * enabled only while pages come back full.
 */
package com.seldario.fanyaapp.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import mobi.brisatia.mobile.view.R;
import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.databinding.FragmentRecyleviewBinding;
import com.seldario.fanyaapp.fragment.adapter.WithdrawAdapter;
import com.seldario.fanyaapp.model.Withdraw;
import com.seldario.fanyaapp.viewmodel.WithdrawModel;

import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.view.recyleview.RecyclerViewDivider;

public class WithdrawListFragment extends BaseContentFragment {
    public WithdrawModel mWithdrawModel;
    /**
     * Created only if missing, so initViews reuses an existing adapter; onDestroyView clears it.
     */
    public WithdrawAdapter mDataAdapter;
    /**
     * One-based page number shared by the listeners and the observer; page 1 means the list is
     * replaced rather than appended.
     */
    public int mPage = 1;
    public FragmentRecyleviewBinding mBinding;

    @Override
    public void findViews(View rootView) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.label_withdraw_detail));
        if (null == mDataAdapter) {
            mDataAdapter = new WithdrawAdapter();
        }
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayout.VERTICAL));
        mBinding.recyclerView.setAdapter(mDataAdapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        mBinding.smartRefreshLayout.setEnableLoadMore(true);
        mBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. A failed load-more turns loading more
                // off, so only pull-to-refresh starts again, from page 1.
                mPage += 1;
                mWithdrawModel.loadData(mPage);
            }
        });
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the observer replace the whole list with the fresh
                // first page.
                mPage = 1;
                mWithdrawModel.loadData(mPage);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The request is sent before the observer exists; LiveData hands its latest value to the
        // observer once it is registered, so the first page still arrives.
        mWithdrawModel.loadData(mPage);
        mWithdrawModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<List<Withdraw>>>() {
            @Override
            public void onChanged(ApiResult<List<Withdraw>> result) {
                if (result.isSuccess()) {
                    // Page 1 replaces the adapter's contents, and any later page is appended to
                    // them.
                    if (mPage == 1) {
                        mDataAdapter.clearAddAll(result.getData());
                    } else {
                        mDataAdapter.addAll(result.getData());
                    }
                    mBinding.promptView.showContent();
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // A full page is taken to be 10 items: a page of 10 leaves load-more on, and a
                    // page of 7 turns it off because there is nothing more to fetch.
                    mBinding.smartRefreshLayout.setEnableLoadMore(result.getData().size() == 10);
                } else if (result.isFailure()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // Both spinners are stopped first, so neither keeps spinning after an error.
                    mBinding.smartRefreshLayout.setEnableLoadMore(false);
                    // The empty-state prompt replaces the list only when the first page fails; a
                    // failed later page keeps the rows already shown.
                    if (mPage == 1) {
                        mBinding.promptView.showPrompt(result.getMsg(), getResources().getDrawable(R.mipmap.ic_empty));
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so it lives on when the view is recreated.
        mWithdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentRecyleviewBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view gets a new adapter and loads again from page 1.
        mDataAdapter = null;
        mPage = 1;
        mBinding = null;
    }
}
