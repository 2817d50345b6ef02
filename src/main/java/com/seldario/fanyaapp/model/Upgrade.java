/*
 * Holds one update-check record as plain public fields with matching getters and setters. It
 * implements Serializable so the object can go through Java serialization. The setters do no
 * validation, so any string field may stay null.
 */
package com.seldario.fanyaapp.model;

import java.io.Serializable;

public class Upgrade implements Serializable {
    public static final long serialVersionUID = 0L;
    public String description;
    public String new_version;
    public String url;
    /**
     * A primitive, so it reads false until set; isMust_update returns it unchanged.
     */
    public boolean must_update;
    public String os;
    public String app_version;

    public String getApp_version() {
        return app_version;
    }

    public String getDescription() {
        return description;
    }

    public String getNew_version() {
        return new_version;
    }

    public String getOs() {
        return os;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMust_update() {
        return must_update;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMust_update(boolean must_update) {
        this.must_update = must_update;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
