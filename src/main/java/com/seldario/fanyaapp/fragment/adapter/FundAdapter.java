/*
 * Renders fund ledger entries as list rows, signing and coloring the amount by the entry's cash
 * source and showing its message, running balance and time.
 */
package com.seldario.fanyaapp.fragment.adapter;

import android.content.Context;

import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.databinding.ListItemFundBinding;
import com.seldario.fanyaapp.model.Fund;

import app.util.BizUtils;

import mobi.brisatia.mobile.utils.TimeUtils;
import mobi.brisatia.mobile.view.recyleview.BaseRecyclerAdapter;

public class FundAdapter extends BaseRecyclerAdapter<Fund, ListItemFundBinding> {
    @Override
    public void onBindViewBinding(ListItemFundBinding binding, int position, Context context) {
        Fund item = getItem(position);
        // Sources that convert to 2 or less count as outgoing and get a minus sign and green;
        // anything higher is incoming with a plus sign and red. Both branches set a color, so a
        // recycled row never keeps the previous entry's color.
        if (BizUtils.toInt(item.getCash_source()) <= 2) {
            binding.listItemAmount.setText("-" + item.getCash_money());
            binding.listItemAmount.setTextColor(context.getResources().getColor(R.color.text_green));
        } else {
            binding.listItemAmount.setText("+" + item.getCash_money());
            binding.listItemAmount.setTextColor(context.getResources().getColor(R.color.text_red));
        }
        binding.listItemType.setText(item.getCash_msg());
        binding.listItemYue.setText("余额：" + item.getCash_balance());
        // cash_time is converted to a long and formatted as month, day, hour and minute, with no
        // year.
        binding.listItemTime.setText(TimeUtils.format(TimeUtils.convertLong(item.getCash_time()), "MM月dd日 HH:mm"));
    }
}
