/*
 * Binds browsing-history goods records into list rows showing image, name, end price, monthly
 * sales, coupon tag and approximate rebate. The layout matches the favorite rows but has no swipe
 * action. A tap anywhere on the row goes to the inherited onItemClickListener with the row's bound
 * position.
 */
package com.seldario.fanyaapp.fragment.adapter;

import android.content.Context;
import android.view.View;

import com.seldario.fanyaapp.databinding.ListItemHistoryBinding;
import com.seldario.fanyaapp.model.Histroy;

import app.util.BizUtils;

import mobi.brisatia.mobile.sdk.image.ImageLoader;
import mobi.brisatia.mobile.view.recyleview.BaseRecyclerAdapter;

public class HistoryAdapter extends BaseRecyclerAdapter<Histroy, ListItemHistoryBinding> {
    @Override
    public void onBindViewBinding(ListItemHistoryBinding binding, final int position, Context context) {
        Histroy item = getItem(position);
        ImageLoader.getInstance().displayImage(item.getGoods_image_url(), binding.listItemImage);
        binding.listItemTitle.setText(item.getGoods_name());
        binding.listItemPrice.setText(item.getGoods_end_price());
        binding.listItemCount.setText("月销" + item.getGoods_sales());
        // A coupon size that BizUtils.toInt yields as zero or less shows the no-coupon label; a
        // positive size is shown as the size followed by the yuan-coupon suffix.
        if (BizUtils.toInt(item.getGoods_coupon_size()) <= 0) {
            binding.listItemQuan.setText("无券");
        } else {
            binding.listItemQuan.setText(item.getGoods_coupon_size() + "元券");
        }
        binding.listItemFan.setText("返佣约" + item.getGoods_commission() + "元");
        // The root listener is replaced on every bind, so a recycled row reports its new position,
        // not the old one.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at click time, so taps are ignored while no item listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(view, position);
                }
            }
        });
    }
}
