/*
 * Plain data holder for one viewed goods entry. Its public snake-case fields can be filled by a
 * reflection-based JSON mapper keyed by field name, and each getter only returns its field.
 */
package com.seldario.fanyaapp.model;

/** One goods page the user opened, as the history list returns it. */
public class Histroy {
    public String goods_id;
    public int goods_type;
    public String goods_image_url;
    public String goods_name;
    /**
     * Price, coupon size, sales and commission are strings, so their text is kept as received and
     * needs parsing before any arithmetic.
     */
    public String goods_end_price;
    public String goods_coupon_size;
    public String goods_sales;
    public String goods_commission;

    public String getGoods_id() {
        return goods_id;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_end_price() {
        return goods_end_price;
    }

    public String getGoods_coupon_size() {
        return goods_coupon_size;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public String getGoods_commission() {
        return goods_commission;
    }
}
