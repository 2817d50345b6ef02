/*
 * Plain data holder for one banner entry, with public fields and matching getters and setters. The
 * display and close flags are kept as strings rather than booleans, so callers compare them
 * against text values such as "1" and "0".
 */
package com.seldario.fanyaapp.model;

public class Banner {
    public String banner_id;//常用小助手的ID
    public String title;
    public String url;//如果是链接类型则url代表的是链接地址，如果是图片类型，则url代表的是图片地址
    /**
     * Any value other than "1", including null or an empty string, means the banner is not shown
     * on the main page.
     */
    public String is_display;//是否显示在主页，1：显示，其他不显示
    public String is_close;//是否显示关闭，0：不显示、1：显示

    public String getBanner_id() {
        return banner_id;
    }

    public String getIs_close() {
        return is_close;
    }

    public String getIs_display() {
        return is_display;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public void setIs_display(String is_display) {
        this.is_display = is_display;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
