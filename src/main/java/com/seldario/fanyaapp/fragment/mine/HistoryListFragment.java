/*
 * Shows the user's browsing history as a paged list with pull-to-refresh and load-more, and opens
 * a goods detail screen when a row is tapped. onCreate gets the HistoryViewModel. onCreateView
 * inflates the binding. onActivityCreated then runs findViews, initViews and initData in that
 * order, so the adapter and gesture listeners exist before the first page is requested and
 * observed. mPage is shared by the gesture listeners and the observer: the listeners set it before
 * asking for a page, and the observer reads it to decide whether the result replaces the list or
 * is appended to it.
 */
package com.seldario.fanyaapp.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import mobi.brisatia.mobile.view.R;
import com.seldario.fanyaapp.core.api.ApiResult;
import com.seldario.fanyaapp.databinding.FragmentRecyleviewBinding;
import com.seldario.fanyaapp.fragment.adapter.HistoryAdapter;
import com.seldario.fanyaapp.fragment.goods.GoodsDetailFragment;
import com.seldario.fanyaapp.model.Histroy;
import com.seldario.fanyaapp.viewmodel.HistoryViewModel;

import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.view.recyleview.BaseRecyclerAdapter;

public class HistoryListFragment extends BaseContentFragment {
    public FragmentRecyleviewBinding mBinding;
    public HistoryViewModel mHistoryViewModel;
    /**
     * Page number of the latest request, starting at 1; the observer treats 1 as a fresh list and
     * any higher number as a page to append.
     */
    public int mPage = 1;
    /**
     * Kept for the fragment's life but nulled in onDestroyView, so initViews builds a new adapter
     * for each new view.
     */
    public HistoryAdapter mDataAdapter;

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first page is requested before observing; the observer is tied to the view lifecycle
        // owner and, as LiveData does for new active observers, still receives the latest value.
        mHistoryViewModel.loadData(mPage);
        mHistoryViewModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<List<Histroy>>>() {
            @Override
            public void onChanged(ApiResult<List<Histroy>> listApiResult) {
                if (listApiResult.isSuccess()) {
                    // Page 1 comes from the first load or a pull-to-refresh, so it replaces
                    // everything: after pages 1 to 3 (30 rows), a refresh sets mPage to 1 and the
                    // response wipes all 30 before adding the new rows.
                    if (mPage == 1) {
                        mDataAdapter.clearAddAll(listApiResult.getData());
                    } else {
                        mDataAdapter.addAll(listApiResult.getData());
                    }
                    // Clears any empty prompt left by an earlier failed first page.
                    mBinding.promptView.showContent();
                    // Both finish calls run whichever gesture started the request, so neither
                    // indicator keeps spinning.
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // a full page of 10 items means more may follow
                    mBinding.smartRefreshLayout.setEnableLoadMore(listApiResult.getData().size() == 10);
                } else if (listApiResult.isFailure()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // After a failure, load-more stays off until a later success returns a full
                    // page of 10 again.
                    mBinding.smartRefreshLayout.setEnableLoadMore(false);
                    // Only a failed first page replaces the list with the prompt; a failed later
                    // page leaves the rows already shown.
                    if (mPage == 1) {
                        mBinding.promptView.showPrompt(listApiResult.getMsg(), getResources().getDrawable(R.drawable.ic_no_content_80x80));
                    }
                }
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle(R.string.history_list_my);
        if (mDataAdapter == null)
            mDataAdapter = new HistoryAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mDataAdapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        // Load-more starts enabled; each response then sets it from the page size.
        mBinding.smartRefreshLayout.setEnableLoadMore(true);
        mBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After page 2 has loaded, a pull-up sets mPage to 3 and then requests page 3.
                mPage++;
                mHistoryViewModel.loadData(mPage);
            }
        });
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes the observer replace the list instead of
                // appending.
                mPage = 1;
                mHistoryViewModel.loadData(mPage);
            }
        });
        mDataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The cast relies on the adapter holding only Histroy items, which come from the
                // view model's list through clearAddAll and addAll.
                Histroy item = (Histroy) mDataAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // The goods id and goods type are passed under the keys "goodsId" and "type" to
                // the detail fragment opened by setContentFragment.
                bundle.putString("goodsId", item.getGoods_id());
                bundle.putInt("type", item.getGoods_type());
                setContentFragment(GoodsDetailFragment.class, bundle);
            }
        });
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
        // Scoped to this fragment, so the view model and its data outlive a view rebuild but not
        // the fragment.
        mHistoryViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false: the container only supplies layout params, and the fragment
        // manager adds the returned root.
        mBinding = FragmentRecyleviewBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view gets a new adapter and loads again from page 1.
        mDataAdapter = null;
        mPage = 1;
        // The observer stops with the view lifecycle, so nothing uses the binding after it is
        // nulled here.
        mBinding = null;
    }
}
