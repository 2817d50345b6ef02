/*
 * Holds five link strings for a goods item and moves them between Android components as a
 * Parcelable. Goods.toGrant fills it through the five-argument constructor, and the Parcel
 * constructor and writeToParcel both follow the field declaration order. Every field is a plain
 * string, so nothing here checks that a value is present or well formed.
 */
package com.seldario.fanyaapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Grant implements Parcelable {
    public String mobile_url;
    public String schema_url;//淘宝schema唤起app地址
    public String mobile_short_url;//淘宝H5短链接
    public String url;//淘宝h5长连接
    public String short_url;//淘宝短链接地址

    public static final Creator<Grant> CREATOR = new Creator<Grant>() {
        @Override
        public Grant createFromParcel(Parcel source) {
            return new Grant(source);
        }

        @Override
        public Grant[] newArray(int size) {
            return new Grant[size];
        }
    };

    /**
     * Leaves every link null until set, so callers reading a field must handle null.
     */
    public Grant() {
    }

    /**
     * All parameters are Strings, so passing them in the wrong order compiles without error;
     * Goods.toGrant relies on this exact order: mobile, schema, mobile short, long, short.
     */
    public Grant(String mobile_url, String schema_url, String mobile_short_url, String url, String short_url) {
        this.mobile_url = mobile_url;
        this.schema_url = schema_url;
        this.mobile_short_url = mobile_short_url;
        this.url = url;
        this.short_url = short_url;
    }

    /**
     * Reads in the order writeToParcel writes; a null string written there comes back as null
     * here.
     */
    public Grant(Parcel in) {
        this.mobile_url = in.readString();
        this.schema_url = in.readString();
        this.mobile_short_url = in.readString();
        this.url = in.readString();
        this.short_url = in.readString();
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

    public String getUrl() {
        return url;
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

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor above: mobile_url, schema_url, mobile_short_url,
     * url, short_url.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile_url);
        dest.writeString(this.schema_url);
        dest.writeString(this.mobile_short_url);
        dest.writeString(this.url);
        dest.writeString(this.short_url);
    }
}
