/*
 * Binds search-result goods into rows whose title starts with a colored source tag. After the tag
 * come the image, monthly sales, struck-through original price, end price, shop name, net rebate
 * and coupon tag. The tag text and color are chosen together from the goods type, then drawn as a
 * span over only the tag part of the title. A tap on the row goes to the inherited
 * onItemClickListener with the bound position.
 */
package com.seldario.fanyaapp.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.databinding.ListItemSearchBinding;
import com.seldario.fanyaapp.model.Goods;

import app.util.BizUtils;

import mobi.brisatia.mobile.sdk.image.ImageLoader;
import mobi.brisatia.mobile.view.recyleview.BaseRecyclerAdapter;
import mobi.brisatia.mobile.view.span.RadiusBackgroundSpan;

public class SearchAdapter extends BaseRecyclerAdapter<Goods, ListItemSearchBinding> {
    @Override
    public void onBindViewBinding(ListItemSearchBinding binding, final int position, Context context) {
        Goods item = getItem(position);
        String from;
        int color;
        // Goods type here is a string compared against "1", "2" and "3" (Taobao, JD, Pinduoduo),
        // unlike the int order type in OrderAdapter; any other value gets the gray "other" tag.
        if ("1".equals(item.getGoods_type())) {
            from = context.getString(R.string.order_from_taobao);
            color = context.getResources().getColor(R.color.red_taobao);
        } else if ("3".equals(item.getGoods_type())) {
            from = context.getString(R.string.order_from_pdd);
            color = context.getResources().getColor(R.color.red_pdd);
        } else if ("2".equals(item.getGoods_type())) {
            from = context.getString(R.string.order_from_jd);
            color = context.getResources().getColor(R.color.blue_jd);
        } else {
            from = context.getString(R.string.order_from_other);
            color = context.getResources().getColor(R.color.gray_btn_bg_color);
        }

        // The title is the tag, one space, then the name; a tag two characters long gets a span
        // over characters 0 to 2, leaving the space and the name unstyled.
        SpannableString spanTxt = new SpannableString(from + " " + item.getGoods_name());
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start join the tag span, while text
        // added right after the tag stays outside it.
        spanTxt.setSpan(new RadiusBackgroundSpan(Color.WHITE, color, 12), 0, from.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.listItemTitle.setText(spanTxt);
        ImageLoader.getInstance().displayImage(item.getGoods_image_url(), binding.listItemImage);
        binding.listItemCount.setText("月销" + item.getGoods_sales());
        binding.listItemPrice.setText(item.getGoods_price());
        // The strike-through marks goods_price as the original price shown next to the end price
        // below.
        binding.listItemPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.listItemEndPrice.setText(item.getGoods_end_price());
        binding.listItemShop.setText(item.getShop_title());
        // The commission goes through BizUtils.calcNetAmount and then formatPrice, so the rebate
        // shown here is a derived net amount rather than the raw commission string.
        binding.listItemFan.setText("返佣约¥" + BizUtils.formatPrice(BizUtils.calcNetAmount(item.getGoods_commission())) + "元");
        // The size is parsed as a float here, so a fractional size above zero such as "0.5" still
        // shows the coupon amount.
        if (BizUtils.toFloat(item.getGoods_coupon_size()) > 0.0F) {
            binding.listItemQuan.setText("券 ┆ " + item.getGoods_coupon_size() + "元");
        } else {
            binding.listItemQuan.setText("券 ┆ 无");
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(view, position);
                }
            }
        });
    }
}
