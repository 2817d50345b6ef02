/*
 * Describes a goods item, with product data, link addresses and a nested GoodsUrl of link
 * variants, and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same 19 values in the same order, which differs from the field
 * declaration order, so a new field must go in at the same position in both. toGrant copies the
 * five link fields into a Grant, so link data can be passed on without the rest of the item.
 * GoodsUrl picks one usable link from its variants; PddUrl is a separate Parcelable link holder
 * that Goods itself does not store.
 */
package com.seldario.fanyaapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Goods implements Parcelable {
    public String goods_type;//商品类型，如“taobao"、“tmall"
    public String goods_image_url;//商品图片地址
    public String goods_coupon_size;//优惠券面额
    public String shop_title;//商家名称
    public String goods_name;//商品名称
    public String goods_sales;//商品销量
    public String goods_price;//商品价格，如“7.0”
    public String goods_end_price;//商品卷后价格，如“3.66”
    /**
     * Held as a float, unlike the other money values, which are strings; it is parceled with
     * writeFloat, so its read must stay a readFloat at the same position.
     */
    public float goods_commission;//商品佣金，如“77.77”
    public String goods_like;//获取商品是否收藏,"1":已经收藏，“0”：未收藏
    public String tb_adzone_id;
    public String tb_pid;
    /**
     * May be null; writeParcelable writes a null marker in that case, and readParcelable then
     * returns null.
     */
    public GoodsUrl goods_urls;
    /**
     * Parceled as an int; an instance whose value was never set carries the default 0.
     */
    public int goods_bijia;

    /**
     * These five link fields are the ones toGrant copies; the tb_ fields and goods_urls are not
     * carried over.
     */
    public String mobile_url;//商品h5地址
    public String schema_url;//商品调起淘宝app的地址
    public String mobile_short_url;//商品h5短链接
    public String url;//商品长链接
    public String short_url;//商品短链接

    /**
     * Android finds this static field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    public Goods() {
    }

    /**
     * Reads in write order: eight strings, then the float and the int, then ten more strings, then
     * the nested GoodsUrl; a mismatch against writeToParcel shifts every later read.
     */
    public Goods(Parcel in) {
        this.goods_type = in.readString();
        this.goods_image_url = in.readString();
        this.goods_name = in.readString();
        this.goods_sales = in.readString();
        this.goods_coupon_size = in.readString();
        this.shop_title = in.readString();
        this.goods_price = in.readString();
        this.goods_end_price = in.readString();
        this.goods_commission = in.readFloat();
        this.goods_bijia = in.readInt();
        this.goods_like = in.readString();
        this.mobile_url = in.readString();
        this.schema_url = in.readString();
        this.mobile_short_url = in.readString();
        this.url = in.readString();
        this.short_url = in.readString();
        this.tb_adzone_id = in.readString();
        this.tb_pid = in.readString();
        // The GoodsUrl class loader lets the nested object's CREATOR be found; a null written by
        // writeParcelable comes back as null here.
        this.goods_urls = in.readParcelable(GoodsUrl.class.getClassLoader());
    }

    public int getGoods_bijia() {
        return goods_bijia;
    }

    public float getGoods_commission() {
        return goods_commission;
    }

    public String getGoods_coupon_size() {
        return goods_coupon_size;
    }

    public String getGoods_end_price() {
        return goods_end_price;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getGoods_like() {
        return goods_like;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public GoodsUrl getGoods_urls() {
        return goods_urls;
    }

    public String getMobile_short_url() {
        return mobile_short_url;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public String getSchema_url() {
        return schema_url;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getShort_url() {
        return short_url;
    }

    public String getTb_adzone_id() {
        return tb_adzone_id;
    }

    public String getTb_pid() {
        return tb_pid;
    }

    public String getUrl() {
        return url;
    }

    public void setGoods_bijia(int goods_bijia) {
        this.goods_bijia = goods_bijia;
    }

    public void setGoods_commission(float goods_commission) {
        this.goods_commission = goods_commission;
    }

    public void setGoods_coupon_size(String goods_coupon_size) {
        this.goods_coupon_size = goods_coupon_size;
    }

    public void setGoods_end_price(String goods_end_price) {
        this.goods_end_price = goods_end_price;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public void setGoods_like(String goods_like) {
        this.goods_like = goods_like;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_sales(String goods_sales) {
        this.goods_sales = goods_sales;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setGoods_urls(GoodsUrl goods_urls) {
        this.goods_urls = goods_urls;
    }

    public void setMobile_short_url(String mobile_short_url) {
        this.mobile_short_url = mobile_short_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    public void setSchema_url(String schema_url) {
        this.schema_url = schema_url;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public void setTb_adzone_id(String tb_adzone_id) {
        this.tb_adzone_id = tb_adzone_id;
    }

    public void setTb_pid(String tb_pid) {
        this.tb_pid = tb_pid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Arguments are passed by position into five String parameters, so this order must match the
     * Grant constructor exactly; a swap would compile silently and mix up links.
     */
    public Grant toGrant() {
        return new Grant(mobile_url, schema_url, mobile_short_url, url, short_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field; adding a field here without adding the
     * matching read there corrupts every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_type);
        dest.writeString(this.goods_image_url);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_sales);
        dest.writeString(this.goods_coupon_size);
        dest.writeString(this.shop_title);
        dest.writeString(this.goods_price);
        dest.writeString(this.goods_end_price);
        dest.writeFloat(this.goods_commission);
        dest.writeInt(this.goods_bijia);
        dest.writeString(this.goods_like);
        dest.writeString(this.mobile_url);
        dest.writeString(this.schema_url);
        dest.writeString(this.mobile_short_url);
        dest.writeString(this.url);
        dest.writeString(this.short_url);
        dest.writeString(this.tb_adzone_id);
        dest.writeString(this.tb_pid);
        // Forwards the same flags to the nested GoodsUrl so it is written under the same rules as
        // its parent.
        dest.writeParcelable(this.goods_urls, flags);
    }

    /**
     * Set of alternative links for one goods item. Its only constructor takes a Parcel, and the
     * five strings are read and written in declaration order.
     */
    public static class GoodsUrl implements Parcelable {
        public String goods_id;//商品id
        public String goods_url;//商品短链接
        public String goods_yj_url;//无线口令
        public String goods_generate_url;
        public String goods_share_url;//淘宝商品分享短链接

        public static final Creator<GoodsUrl> CREATOR = new Creator<GoodsUrl>() {
            @Override
            public GoodsUrl createFromParcel(Parcel source) {
                return new GoodsUrl(source);
            }

            @Override
            public GoodsUrl[] newArray(int size) {
                return new GoodsUrl[size];
            }
        };

        public GoodsUrl(Parcel in) {
            this.goods_id = in.readString();
            this.goods_url = in.readString();
            this.goods_yj_url = in.readString();
            this.goods_generate_url = in.readString();
            this.goods_share_url = in.readString();
        }

        public String getGoods_generate_url() {
            return goods_generate_url;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_share_url() {
            return goods_share_url;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public String getGoods_yj_url() {
            return goods_yj_url;
        }

        /**
         * Returns the first non-empty of the generated link, then the yj link, then goods_url as a
         * last resort, even if that is null or empty. TextUtils.isEmpty treats null and "" alike,
         * so with a generated link of "" and a yj link of "abc" the result is "abc"; if both are
         * empty, goods_url is returned as is.
         */
        public String getUrl() {
            if (!TextUtils.isEmpty(this.goods_generate_url)) {
                return this.goods_generate_url;
            } else if (!TextUtils.isEmpty(this.goods_yj_url)) {
                return this.goods_yj_url;
            }
            return this.goods_url;
        }

        public void setGoods_generate_url(String goods_generate_url) {
            this.goods_generate_url = goods_generate_url;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_share_url(String goods_share_url) {
            this.goods_share_url = goods_share_url;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }

        public void setGoods_yj_url(String goods_yj_url) {
            this.goods_yj_url = goods_yj_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order must stay goods_id, goods_url, goods_yj_url, goods_generate_url, goods_share_url
         * to match the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_url);
            dest.writeString(this.goods_yj_url);
            dest.writeString(this.goods_generate_url);
            dest.writeString(this.goods_share_url);
        }
    }

    /**
     * Holds eight link strings; unlike Goods, its parcel order follows the field declaration
     * order.
     */
    public static class PddUrl implements Parcelable {
        public String tz_schema_url;//拼多多分享类型，和拼多多客户端app交互的schema地址
        public String mobile_url;//拼多多分享类型，拼多多h5页面的长链接地址
        public String schema_url;//拼多多分享类型，和拼多多客户端app交互的schema地址
        public String mobile_short_url;//拼多多分享类型，拼多多h5页面的短链接地址
        public String we_app_web_view_url;//拼多多推广位生成类型，唤起微信app并跳转进入拼多多小程序的页面
        public String url;//拼多多推广位生成类型，唤起微信app并跳转进入拼多多小程序的页面长链接地址
        public String short_url;//拼多多推广位生成类型，唤起微信app并跳转进入拼多多小程序的页面短链接地址
        public String we_app_web_view_short_url;//唤起微信app并跳转进入拼多多小程序的页面短链接地址

        public static final Creator<PddUrl> CREATOR = new Creator<PddUrl>() {
            @Override
            public PddUrl createFromParcel(Parcel source) {
                return new PddUrl(source);
            }

            @Override
            public PddUrl[] newArray(int size) {
                return new PddUrl[size];
            }
        };

        public PddUrl() {
        }

        /**
         * Reads the eight strings in the order writeToParcel writes them; both must change
         * together.
         */
        public PddUrl(Parcel in) {
            this.tz_schema_url = in.readString();
            this.mobile_url = in.readString();
            this.schema_url = in.readString();
            this.mobile_short_url = in.readString();
            this.we_app_web_view_url = in.readString();
            this.url = in.readString();
            this.short_url = in.readString();
            this.we_app_web_view_short_url = in.readString();
        }

        public String getMobile_short_url() {
            return mobile_short_url;
        }

        public String getMobile_url() {
            return mobile_url;
        }

        public String getSchema_url() {
            return schema_url;
        }

        public String getShort_url() {
            return short_url;
        }

        public String getTz_schema_url() {
            return tz_schema_url;
        }

        public String getUrl() {
            return url;
        }

        public String getWe_app_web_view_short_url() {
            return we_app_web_view_short_url;
        }

        public String getWe_app_web_view_url() {
            return we_app_web_view_url;
        }

        public void setMobile_short_url(String mobile_short_url) {
            this.mobile_short_url = mobile_short_url;
        }

        public void setMobile_url(String mobile_url) {
            this.mobile_url = mobile_url;
        }

        public void setSchema_url(String schema_url) {
            this.schema_url = schema_url;
        }

        public void setShort_url(String short_url) {
            this.short_url = short_url;
        }

        public void setTz_schema_url(String tz_schema_url) {
            this.tz_schema_url = tz_schema_url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWe_app_web_view_short_url(String we_app_web_view_short_url) {
            this.we_app_web_view_short_url = we_app_web_view_short_url;
        }

        public void setWe_app_web_view_url(String we_app_web_view_url) {
            this.we_app_web_view_url = we_app_web_view_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tz_schema_url);
            dest.writeString(this.mobile_url);
            dest.writeString(this.schema_url);
            dest.writeString(this.mobile_short_url);
            dest.writeString(this.we_app_web_view_url);
            dest.writeString(this.url);
            dest.writeString(this.short_url);
            dest.writeString(this.we_app_web_view_short_url);
        }
    }
}
