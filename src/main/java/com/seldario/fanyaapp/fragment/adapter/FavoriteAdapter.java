/*
 * Binds each favorite record into a swipeable list row. The image, name, end price, monthly sales,
 * coupon tag and approximate rebate come from the record, and a drag from the left edge uncovers a
 * delete button. Taps on the delete button and on the main area are passed by position to an
 * OnActionClickListener registered through the setter. When no listener is registered, those taps
 * do nothing.
 */
package com.seldario.fanyaapp.fragment.adapter;

import android.content.Context;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.seldario.fanyaapp.databinding.ListItemFavoriteBinding;
import com.seldario.fanyaapp.model.Favorite;

import app.util.BizUtils;

import mobi.brisatia.mobile.sdk.image.ImageLoader;
import mobi.brisatia.mobile.view.recyleview.BaseRecyclerAdapter;

public class FavoriteAdapter extends BaseRecyclerAdapter<Favorite, ListItemFavoriteBinding> {
    /**
     * Read at click time, so a listener set after the rows are bound still receives later taps.
     */
    public OnActionClickListener mOnActionClickListener;

    public void setOnActionClickListener(OnActionClickListener mOnActionClickListener) {
        this.mOnActionClickListener = mOnActionClickListener;
    }

    @Override
    public void onBindViewBinding(final ListItemFavoriteBinding binding, final int position, Context context) {
        Favorite item = getItem(position);
        ImageLoader.getInstance().displayImage(item.getLike_goods_image_url(), binding.listItemImage);
        binding.listItemTitle.setText(item.getLike_goods_name());
        binding.listItemPrice.setText(item.getLike_goods_end_price());
        binding.listItemCount.setText("月销" + item.getLike_goods_sales());
        // When BizUtils.toInt turns the coupon size into zero or less, the no-coupon label shows;
        // otherwise the raw size string is shown with the yuan-coupon suffix.
        if (BizUtils.toInt(item.getLike_goods_coupon_size()) <= 0) {
            binding.listItemQuan.setText("无券");
        } else {
            binding.listItemQuan.setText(item.getLike_goods_coupon_size() + "元券");
        }
        binding.listItemFan.setText("返佣约" + item.getLike_goods_commission() + "元");
        // Show mode, drag edge and both click listeners are set again on every bind, so a recycled
        // row always carries this record's position.
        binding.listItemSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // listItemBottom, the view that the LayDown mode uncovers, is dragged in from the left edge.
        binding.listItemSwipeLayout.addDrag(SwipeLayout.DragEdge.Left, binding.listItemBottom);
        binding.listItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row slides shut with animation before the listener is told, so the delete
                // button is hidden whatever the listener then does with the list.
                binding.listItemSwipeLayout.close(true);
                if (mOnActionClickListener != null) {
                    // position is the value captured when this row was last bound.
                    mOnActionClickListener.onClickDelete(position);
                }
            }
        });
        binding.listItemMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onClick(position);
                }
            }
        });
    }

    /**
     * Callbacks for the two tappable areas of a favorite row, both keyed by adapter position.
     */
    public interface OnActionClickListener {
        void onClickDelete(int position);

        void onClick(int position);
    }
}
