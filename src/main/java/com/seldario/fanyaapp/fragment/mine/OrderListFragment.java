/*
 * Lists the orders of one type in a paged list with pull-to-refresh and load-more. Each row offers
 * two actions: showing a commission dialog and copying the order code. The type is read from the
 * "type" argument in onCreate and sent with every page request. mPage is shared between the
 * gesture listeners, which set it before asking OrderViewModel for a page, and the observer, which
 * uses it to replace the list on page 1 or append later pages. onActivityCreated runs findViews,
 * initViews and initData in that order, so the adapter and listeners exist before the first
 * request.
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
import com.seldario.fanyaapp.databinding.FragmentOrderListBinding;
import com.seldario.fanyaapp.fragment.adapter.OrderAdapter;
import com.seldario.fanyaapp.fragment.goods.CommissionFragment;
import com.seldario.fanyaapp.model.Order;
import com.seldario.fanyaapp.viewmodel.OrderViewModel;

import app.util.BizUtils;
import app.util.ClipboardUtils;
import app.util.WebViewHelper;

import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;

public class OrderListFragment extends BaseContentFragment {
    /**
     * Order type, fixed in onCreate; it stays 0 when there are no arguments. OrderTabFragment
     * passes 1 to 5, one per tab.
     */
    public int mType;
    /**
     * Page of the latest request, starting at 1; the observer treats 1 as a fresh list.
     */
    public int mPage = 1;
    public OrderViewModel mOrderViewModel;
    public OrderAdapter mDataAdapter;
    public FragmentOrderListBinding mBinding;

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first page for mType is requested before the observer is attached; the
        // view-lifecycle observer still receives the latest value.
        mOrderViewModel.loadData(mType, mPage);
        mOrderViewModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<List<Order>>>() {
            @Override
            public void onChanged(ApiResult<List<Order>> listApiResult) {
                if (listApiResult.isSuccess()) {
                    // Page 1, from the first load or a refresh, replaces the whole list; later
                    // pages are appended.
                    if (mPage == 1) {
                        mDataAdapter.clearAddAll(listApiResult.getData());
                    } else {
                        mDataAdapter.addAll(listApiResult.getData());
                    }
                    mBinding.promptView.showContent();
                    // Both indicators are finished whichever gesture started the request.
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // a full page of 10 items means more may follow
                    mBinding.smartRefreshLayout.setEnableLoadMore(listApiResult.getData().size() == 10);
                } else if (listApiResult.isFailure()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // Load-more stays off until a later successful response brings a full page of
                    // 10 again.
                    mBinding.smartRefreshLayout.setEnableLoadMore(false);
                    // Only a failed first page shows the empty-order prompt; a failed later page
                    // keeps the rows already listed.
                    if (mPage == 1) {
                        mBinding.promptView.showPrompt(listApiResult.getMsg(), getResources().getDrawable(R.drawable.ic_no_order_80x80));
                    }
                }
            }
        });

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Created only when null; onDestroyView nulls it, so each new view gets a fresh adapter.
        if (mDataAdapter == null)
            mDataAdapter = new OrderAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mDataAdapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        mBinding.smartRefreshLayout.setEnableLoadMore(true);
        mBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After page 2, a pull-up sets mPage to 3 and then requests page 3 of the same
                // type.
                mPage++;
                mOrderViewModel.loadData(mType, mPage);
            }
        });
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the observer clear the list instead of appending.
                mPage = 1;
                mOrderViewModel.loadData(mType, mPage);
            }
        });
        mDataAdapter.setOnActionClickListener(new OrderAdapter.OnActionClickListener() {
            @Override
            public void onCommissionClicked(View view, int position) {
                // The cast relies on the adapter holding only Order items from the view model.
                Order order = (Order) mDataAdapter.getItem(position);
                // The rebate string is turned into a float by BizUtils.toFloat, and the int order
                // type becomes a string by joining it with an empty string, so type 2 becomes "2".
                CommissionFragment fragment = CommissionFragment.newInstance(BizUtils.toFloat(order.getOrder_goods_user_rebate()), order.getOrder_type() + "");
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                fragment.show(getChildFragmentManager(), "orderQuestionFragment");
                fragment.setOnActionListener(new CommissionFragment.OnActionListener() {
                    @Override
                    public void toWebView(String base, String title) {
                        // The web page opens only while isEnable() returns true; otherwise the
                        // dialog's request is dropped.
                        if (isEnable())
                            WebViewHelper.openWebView(getContext(), title, base, false);
                    }
                });
            }


            @Override
            public void onCopyClicked(View view, int position) {
                Order order = (Order) mDataAdapter.getItem(position);
                // The toast shows the same order code that was just put on the clipboard.
                ClipboardUtils.copyText(getContext(), order.getOrder_code());
                showToast("已复制:" + order.getOrder_code());
            }
        });
        mBinding.textOrderTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help page opens from a fixed address and title and does not depend on the
                // list or its type.
                WebViewHelper.openWebView(getContext(), "订单常见问题", "http://h5.example/help/dd", false);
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
        // Without arguments mType keeps its default of 0; with arguments but no "type" key, getInt
        // also gives 0.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        // Scoped to this fragment, so loaded data survives a view rebuild.
        mOrderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false; the fragment manager attaches the returned root.
        mBinding = FragmentOrderListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view gets a new adapter and loads again from page 1.
        mDataAdapter = null;
        mPage = 1;
        // The observer stops with the view lifecycle, so no callback reaches the nulled binding.
        mBinding = null;
    }
}
