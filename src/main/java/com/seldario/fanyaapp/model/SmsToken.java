/*
 * Holds short-lived credentials for the imported SMS auth library and converts them into its
 * Tokens object. toTokens copies each field across one to one, mapping the access key pair onto
 * the library's access key setters and expireTime onto setExpiredTimeMills, and marks the result
 * as not taken from cache.
 */
package com.seldario.fanyaapp.model;

import com.nirvana.prd.sms.auth.Tokens;

public class SmsToken {
    public String bizToken;
    public String stsToken;
    public String stsAccessKeyId;
    public String stsAccessKeySecret;
    /**
     * Passed unchanged to setExpiredTimeMills; no unit conversion happens here, so the stored
     * value must already be in the unit that setter expects.
     */
    public long expireTime;

    public String getBizToken() {
        return bizToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getStsAccessKeyId() {
        return stsAccessKeyId;
    }

    public String getStsAccessKeySecret() {
        return stsAccessKeySecret;
    }

    public String getStsToken() {
        return stsToken;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setStsAccessKeyId(String stsAccessKeyId) {
        this.stsAccessKeyId = stsAccessKeyId;
    }

    public void setStsAccessKeySecret(String stsAccessKeySecret) {
        this.stsAccessKeySecret = stsAccessKeySecret;
    }

    public void setStsToken(String stsToken) {
        this.stsToken = stsToken;
    }

    /**
     * Builds a new Tokens on each call, so later changes to this object do not affect tokens
     * already handed out.
     */
    public Tokens toTokens(){
        Tokens tokens = new Tokens();
        tokens.setBizToken(bizToken);
        tokens.setStsToken(stsToken);
        tokens.setAccessKeyId(stsAccessKeyId);
        tokens.setAccessKeySecret(stsAccessKeySecret);
        tokens.setExpiredTimeMills(expireTime);
        // Marks the tokens as not taken from cache, since they are built from this object's fields
        // rather than loaded from a stored copy.
        tokens.setFromCache(false);
        return tokens;
    }
}
