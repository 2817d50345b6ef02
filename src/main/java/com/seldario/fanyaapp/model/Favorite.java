/*
 * Plain data holder for one liked goods item, with public fields and matching getters and setters.
 * Prices, coupon size, sales and commission are all held as strings, so any arithmetic or sorting
 * on them needs parsing first; only the goods type is numeric.
 */
package com.seldario.fanyaapp.model;

public class Favorite {
    public String like_goods_image_url;//商品图片地址
    public String like_goods_coupon_size;//优惠券大小
    public String like_shop_title;
    public String like_goods_name;//商品名称
    public String like_goods_id;//商品id
    /**
     * An instance built without setting this keeps the int default of 0, which matches none of the
     * listed codes, so callers branching on it need a fallback.
     */
    public int like_goods_type;//商品类别 1:淘宝商品，2：京东商品,3:拼多多
    /**
     * Held as text like the end price below; neither value is parsed or checked here, so an empty
     * or non-numeric string passes through unchanged.
     */
    public String like_goods_price;
    public String like_goods_end_price;
    public String like_goods_sales;//销量
    /**
     * Kept as a string, unlike the float commission on Goods, so mapping one to the other needs a
     * conversion.
     */
    public String like_goods_commission;//佣金

    public String getLike_goods_image_url() {
        return like_goods_image_url;
    }

    public String getLike_goods_commission() {
        return like_goods_commission;
    }

    public String getLike_goods_coupon_size() {
        return like_goods_coupon_size;
    }

    public String getLike_goods_end_price() {
        return like_goods_end_price;
    }

    public String getLike_goods_id() {
        return like_goods_id;
    }

    public String getLike_goods_name() {
        return like_goods_name;
    }

    public String getLike_goods_price() {
        return like_goods_price;
    }

    public String getLike_goods_sales() {
        return like_goods_sales;
    }

    public String getLike_shop_title() {
        return like_shop_title;
    }

    public void setLike_goods_commission(String like_goods_commission) {
        this.like_goods_commission = like_goods_commission;
    }

    public void setLike_goods_coupon_size(String like_goods_coupon_size) {
        this.like_goods_coupon_size = like_goods_coupon_size;
    }

    public void setLike_goods_end_price(String like_goods_end_price) {
        this.like_goods_end_price = like_goods_end_price;
    }

    public void setLike_goods_id(String like_goods_id) {
        this.like_goods_id = like_goods_id;
    }

    public void setLike_goods_image_url(String like_goods_image_url) {
        this.like_goods_image_url = like_goods_image_url;
    }

    public void setLike_goods_name(String like_goods_name) {
        this.like_goods_name = like_goods_name;
    }

    public void setLike_goods_price(String like_goods_price) {
        this.like_goods_price = like_goods_price;
    }

    public void setLike_goods_sales(String like_goods_sales) {
        this.like_goods_sales = like_goods_sales;
    }

    public void setLike_shop_title(String like_shop_title) {
        this.like_shop_title = like_shop_title;
    }

    public int getLike_goods_type() {
        return like_goods_type;
    }

    public void setLike_goods_type(int like_goods_type) {
        this.like_goods_type = like_goods_type;
    }
}
