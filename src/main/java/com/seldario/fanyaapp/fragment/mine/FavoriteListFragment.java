/*
 * Shows the user's favorites as a paged list with pull-to-refresh and load-more, opens goods
 * details on a tap and removes a favorite on delete. mPage is shared state: the refresh and
 * load-more listeners set it before calling FavoriteViewModel.loadData, and the data observer
 * reads it to decide whether a page replaces the list or is appended. Deletes go through
 * doFavorite, whose outcome is watched by a second observer that only drives a waiting dialog and
 * an error toast. The adapter and page are reset in onDestroyView, so a recreated view starts
 * fresh from page 1.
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
import com.seldario.fanyaapp.fragment.adapter.FavoriteAdapter;
import com.seldario.fanyaapp.fragment.goods.GoodsDetailFragment;
import com.seldario.fanyaapp.model.Favorite;
import com.seldario.fanyaapp.viewmodel.FavoriteViewModel;

import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.view.CommonLoadingDialog;
import mobi.brisatia.mobile.view.R;

public class FavoriteListFragment extends BaseContentFragment {
    public FragmentRecyleviewBinding mBinding;
    public FavoriteViewModel mFavoriteViewModel;
    /**
     * Created lazily in initViews and dropped in onDestroyView, so there is one adapter per view.
     */
    public FavoriteAdapter mDataAdapter;
    /**
     * Current page, counting from 1; the data observer compares it to 1 to choose between
     * replacing the list and appending to it.
     */
    public int mPage = 1;

    @Override
    public void findViews(View view) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle(R.string.mine_my_collections);
        if (mDataAdapter == null) {
            mDataAdapter = new FavoriteAdapter();
        }
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mDataAdapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);

        // Load-more starts enabled; each later result turns it on or off.
        mBinding.smartRefreshLayout.setEnableLoadMore(true);
        mBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting, for example from 1 to 2, so the
                // observer appends the result.
                mPage += 1;
                mFavoriteViewModel.loadData(mPage);
            }
        });
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1, so the observer replaces the whole list.
                mPage = 1;
                mFavoriteViewModel.loadData(mPage);
            }
        });

        mDataAdapter.setOnActionClickListener(new FavoriteAdapter.OnActionClickListener() {
            @Override
            public void onClick(int position) {
                // The item is read from the adapter by position, and its goods id and type are
                // passed to GoodsDetailFragment.
                Favorite data = mDataAdapter.getItem(position);
                Bundle args = new Bundle();
                args.putString("goodsId", data.getLike_goods_id());
                args.putInt("type", data.getLike_goods_type());
                setContentFragment(GoodsDetailFragment.class, args);
            }

            @Override
            public void onClickDelete(int position) {
                // Every field of the item is sent with the removal request; the type and the
                // commission are turned into strings by concatenation.
                Favorite data = mDataAdapter.getItem(position);
                //2点取消收藏
                mFavoriteViewModel.doFavorite("2", data.getLike_goods_type() + "", data.getLike_goods_id(), data.getLike_goods_image_url(),
                        data.getLike_goods_name(), data.getLike_shop_title(),
                        data.getLike_goods_sales(), data.getLike_goods_coupon_size(), data.getLike_goods_price(),
                        data.getLike_goods_end_price(), data.getLike_goods_commission() + "");
                // The row is removed locally at once without waiting for the request; a failure
                // only shows a toast through the result observer.
                mDataAdapter.remove(position);
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load starts before the observer is attached; LiveData still hands the observer
        // its latest value once it is attached.
        mFavoriteViewModel.loadData(mPage);
        mFavoriteViewModel.getData().observe(getViewLifecycleOwner(), new Observer<ApiResult<List<Favorite>>>() {
            @Override
            public void onChanged(ApiResult<List<Favorite>> apiResult) {
                if (apiResult.isSuccess()) {
                    // Page 1 replaces the adapter contents and any later page appends, so a
                    // refresh followed by two load-mores shows pages 1, 2 and 3 in order.
                    if (mPage == 1) {
                        mDataAdapter.clearAddAll(apiResult.getData());
                    } else {
                        mDataAdapter.addAll(apiResult.getData());
                    }
                    mBinding.promptView.showContent();
                    // Both finish calls are made because the result does not say whether a refresh
                    // or a load-more started it.
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // a full page of 10 means more may follow
                    mBinding.smartRefreshLayout.setEnableLoadMore(apiResult.getData().size() == 10);
                } else if (apiResult.isFailure()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                    mBinding.smartRefreshLayout.finishLoadMore();
                    // After a failure, load-more stays off until a later success turns it back on.
                    mBinding.smartRefreshLayout.setEnableLoadMore(false);
                    // The empty prompt replaces the list only on page 1; when a later page fails,
                    // the items already loaded stay visible.
                    if (mPage == 1) {
                        mBinding.promptView.showPrompt(apiResult.getMsg(), getResources().getDrawable(R.mipmap.ic_empty));
                    }
                }
            }
        });
        mFavoriteViewModel.getResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<Object>>() {
            // Kept on the observer so the dialog opened for a pending delete can be dismissed by
            // the later outcome.
            public CommonLoadingDialog loadingDialog;

            @Override
            public void onChanged(ApiResult<Object> apiResult) {
                if (apiResult.isSuccess()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } else if (apiResult.isFailure()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToast(apiResult.getMsg());
                } else {
                    // States other than success and failure mean the request is pending, so the
                    // waiting dialog opens.
                    loadingDialog = CommonLoadingDialog.show(getActivity(), R.string.common_waiting);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is scoped to the fragment, not the view, so it survives view recreation.
        mFavoriteViewModel = new ViewModelProvider(this).get(FavoriteViewModel.class);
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
        // The adapter is dropped with the view. initViews builds a new one when the view is
        // recreated, and the list loads again from page 1.
        mDataAdapter = null;
        mPage = 1;
        mBinding = null;
    }
}
