/*
 * Binds order records into rows that show a source badge, state message, image, order code, title
 * and pay time. Each row then shows either a payment and commission section or an invalid-order
 * reason. Three tap targets are wired per row. The copy button and the commission-detail button go
 * to this adapter's OnActionClickListener, and the whole row goes to the inherited
 * onItemClickListener, each passing the bound position.
 */
package com.seldario.fanyaapp.fragment.adapter;

import android.content.Context;
import android.view.View;

import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.databinding.ListItemOrderBinding;
import com.seldario.fanyaapp.model.Order;

import mobi.brisatia.mobile.sdk.image.ImageLoader;
import mobi.brisatia.mobile.view.recyleview.BaseRecyclerAdapter;

public class OrderAdapter extends BaseRecyclerAdapter<Order, ListItemOrderBinding> {
    /**
     * Null until setOnActionClickListener is called; the copy and detail buttons do nothing until
     * then.
     */
    public OnActionClickListener onActionClickListener;

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void onBindViewBinding(ListItemOrderBinding binding, final int position, Context context) {
        Order item = getItem(position);
        // Order types other than 1, 2 and 3 (Taobao, JD, Pinduoduo) fall back to the "other" label and badge, so a new
        // type shows up as "other" until it gets its own branch.
        int from = R.string.order_from_other;
        int badge = R.drawable.icon_order_other;
        if (item.getOrder_type() == 1) {
            from = R.string.order_from_taobao;
            badge = R.drawable.icon_order_taobao;
        } else if (item.getOrder_type() == 3) {
            from = R.string.order_from_pdd;
            badge = R.drawable.icon_order_pdd;
        } else if (item.getOrder_type() == 2) {
            from = R.string.order_from_jd;
            badge = R.drawable.icon_order_jd;
        }
        // from is a string resource id and badge a drawable id, picked in the same branch, so the
        // label text and its background always change together.
        binding.listItemFrom.setText(from);
        binding.listItemFrom.setBackgroundResource(badge);
        binding.listItemType.setText(item.getOrder_goods_state_msg());
        ImageLoader.getInstance().displayImage(item.getOrder_goods_image(), binding.listItemImage);
        binding.listItemNumber.setText("订单号:" + item.getOrder_code());
        binding.listItemTitle.setText(item.getOrder_goods_title());
        binding.listItemTime.setText("创建时间:" + item.getOrder_goods_pay_time());

        // The goods state is compared as the string "5". This branch hides the pay and detail rows
        // and shows a reason that reuses the state message already shown in listItemType. Each
        // branch sets all three visibilities because rows are recycled and would otherwise keep
        // the previous order's layout.
        if ("5".equals(item.getOrder_goods_state())) {
            binding.listItemPay.setVisibility(View.GONE);
            binding.listItemMingxi.setVisibility(View.GONE);
            binding.listItemStatus.setVisibility(View.VISIBLE);
            binding.listItemStatus.setText("失效原因:" + item.getOrder_goods_state_msg());
        } else {
            binding.listItemPay.setVisibility(View.VISIBLE);
            binding.listItemMingxi.setVisibility(View.VISIBLE);
            binding.listItemStatus.setVisibility(View.GONE);
            // The paid amount and rebate texts are only set in this branch; in the invalid branch
            // their rows stay hidden.
            binding.listItemShifu.setText("实付:￥" + item.getOrder_goods_payment());
            binding.listItemFan.setText(item.getOrder_goods_user_rebate());
        }

        binding.listItemCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onActionClickListener != null) {
                    onActionClickListener.onCopyClicked(view, position);
                }
            }
        });
        // Only reachable when the detail button is visible, that is, for orders not in state "5".
        binding.listItemMingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onActionClickListener != null) {
                    onActionClickListener.onCommissionClicked(view, position);
                }
            }
        });

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(view, position);
                }
            }
        });
    }

    /**
     * Callbacks for the row's two buttons; the view argument is the tapped button itself.
     */
    public interface OnActionClickListener {
        void onCopyClicked(View view, int position);

        void onCommissionClicked(View view, int position);
    }
}
