/* Stand-in for the SMS-auth SDK, which no registry serves: the tokens the app fills in, and the least that sends a login code with them. */
package com.nirvana.prd.sms.auth;

/** The SDK's credentials for sending codes, as the backend hands them out. */
public class Tokens {
    public String bizToken;
    public String stsToken;
    public String accessKeyId;
    public String accessKeySecret;
    public long expiredTimeMills;
    public boolean fromCache;

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setStsToken(String stsToken) {
        this.stsToken = stsToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiredTimeMills(long expiredTimeMills) {
        this.expiredTimeMills = expiredTimeMills;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
