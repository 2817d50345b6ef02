/*
 * Shows a paged list of fund records for the one type given in the "type" argument, with
 * pull-to-refresh and load-more through FundViewModel.loadData(mType, mPage). The refresh and
 * load-more listeners set mPage before each request, and the single data observer reads it to
 * replace the list on page 1 or to append later pages. FundTabFragment creates one instance per
 * tab, with type 1, 2 or 3.
 */
package com.seldario.fanyaapp.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.databinding.FragmentRecyleviewBinding;
import com.seldario.fanyaapp.fragment.adapter.FundAdapter;
import com.seldario.fanyaapp.model.Fund;
import com.seldario.fanyaapp.viewmodel.FundViewModel;

import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.view.R;
import mobi.brisatia.mobile.view.recyleview.RecyclerViewDivider;

public class FundListFragment extends BaseContentFragment {
    public FragmentRecyleviewBinding mBinding;
    public FundViewModel mFundViewModel;
    public FundAdapter mDataAdapter;
    public int mPage = 1;
    /**
     * Record type sent with every request; it stays 0 when the fragment has no arguments.
     */
    public int mType = 0;

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Created lazily and dropped in onDestroyView, so each new view gets its own adapter.
        if (mDataAdapter == null) {
            mDataAdapter = new FundAdapter();
        }

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The divider is added on each initViews call, which runs once for each new view and its
        // new RecyclerView.
        mBinding.recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        mBinding.recyclerView.setAdapter(mDataAdapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);

        mBinding.smartRefreshLayout.setEnableLoadMore(true);
        mBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page of the same type, for example page 2 of type 1,
                // and the observer appends it.
                mPage += 1;
                mFundViewModel.loadData(mType, mPage);
            }
        });
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1, so the observer replaces the whole list.
                mPage = 1;
                mFundViewModel.loadData(mType, mPage);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load starts before the observer is attached; LiveData still delivers its
        // latest value once the observer is attached.
        mFundViewModel.loadData(mType, mPage);
        mFundViewModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<List<Fund>>>() {
            @Override
            public void onChanged(ApiResult<List<Fund>> apiResult) {
                if (apiResult.isSuccess()) {
                    // Page 1 replaces the adapter contents and any later page is appended.
                    if (mPage == 1) {
                        mDataAdapter.clearAddAll(apiResult.getData());
                    } else {
                        mDataAdapter.addAll(apiResult.getData());
                    }
                    mBinding.promptView.showContent();
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // a full page of 10 means more may follow
                    mBinding.smartRefreshLayout.setEnableLoadMore(apiResult.getData().size() == 10);
                } else if (apiResult.isFailure()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // After a failure, load-more stays off until a later success turns it back on.
                    mBinding.smartRefreshLayout.setEnableLoadMore(false);
                    // The empty prompt appears only when page 1 fails; otherwise the records
                    // already loaded stay visible.
                    if (mPage == 1) {
                        mBinding.promptView.showPrompt(apiResult.getMsg(), getResources().getDrawable(R.mipmap.ic_empty));
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the arguments exist but lack "type".
            mType = getArguments().getInt("type");
        }
        // The model is scoped to the fragment, so it survives view recreation.
        mFundViewModel = new ViewModelProvider(this).get(FundViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentRecyleviewBinding.inflate(inflater, container, false);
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
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view gets a new adapter and loads again from page 1.
        mDataAdapter = null;
        mPage = 1;
        mBinding = null;
    }
}
