/*
 * Wraps one share-code string with a getter and setter.
 */
package com.seldario.fanyaapp.model;

/**
 * 淘口令实体
 */

public class ShareUrl {
    public String long_tpwd;//淘口令

    public String getLong_tpwd() {
        return long_tpwd;
    }

    public void setLong_tpwd(String long_tpwd) {
        this.long_tpwd = long_tpwd;
    }
}
