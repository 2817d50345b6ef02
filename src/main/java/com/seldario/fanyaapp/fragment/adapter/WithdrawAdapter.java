/*
 * Shows each withdrawal record's amount, state text and full date and time, coloring the state
 * text by its value.
 */
package com.seldario.fanyaapp.fragment.adapter;

import android.content.Context;

import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.databinding.ListItemWithdrawBinding;
import com.seldario.fanyaapp.model.Withdraw;

import mobi.brisatia.mobile.utils.TimeUtils;
import mobi.brisatia.mobile.view.recyleview.BaseRecyclerAdapter;

public class WithdrawAdapter extends BaseRecyclerAdapter<Withdraw, ListItemWithdrawBinding> {
    @Override
    public void onBindViewBinding(ListItemWithdrawBinding binding, int position, Context context) {
        Withdraw item = getItem(position);
        binding.listItemAmount.setText(item.getWithdraw_money());
        // The state string is displayed as is and also picks the color below, so only an exact
        // match selects a branch.
        binding.listItemStatus.setText(item.getWithdraw_state());
        // The format includes the year.
        binding.listItemTime.setText(TimeUtils.format(TimeUtils.convertLong(item.getWithdraw_time()), "yyyy/MM/dd HH:mm"));
        // "成功" (succeeded) is red, "失败" (failed) is green and any other state is orange. Each
        // branch sets a color, so recycled rows never keep an old one.
        if ("成功".equals(item.getWithdraw_state())) {
            binding.listItemStatus.setTextColor(context.getResources().getColor(R.color.text_red));
        } else if ("失败".equals(item.getWithdraw_state())) {
            binding.listItemStatus.setTextColor(context.getResources().getColor(R.color.text_green));
        } else {
            binding.listItemStatus.setTextColor(context.getResources().getColor(R.color.text_orange));
        }
    }
}
