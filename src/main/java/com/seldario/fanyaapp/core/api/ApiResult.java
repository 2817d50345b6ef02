package com.seldario.fanyaapp.core.api;

/**
 * A backend reply: code, msg and data. Codes: 200, 301 and 304 goods; 302 a message; 303 a search
 * offer; 306 retry (all success); 305 asks the user to grant a shop app first; any other code is a
 * failure (an HTTP status, or ApiRepository.ERROR_NETWORK_CODE). A result with no code yet, as
 * the no-argument constructor makes, is the loading state.
 */
public class ApiResult<T> {
    public static final int CODE_GRANT = 305;
    public static final int CODE_RETRY = 306;

    public int code;
    public String msg;
    public T data;

    public ApiResult() {
    }

    public ApiResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isLoading() {
        // Code 0 holds only until a reply sets one.
        return code == 0;
    }

    public boolean isSuccess() {
        // Success is 200 and 301 to 306 except 305, so 306 counts both as success and as retry.
        return code == 200 || (code >= 301 && code <= 306 && code != CODE_GRANT);
    }

    public boolean isGrant() {
        return code == CODE_GRANT;
    }

    public boolean isRetry() {
        return code == CODE_RETRY;
    }

    public boolean isFailure() {
        // Loading (code 0) and grant are neither success nor failure.
        return !isLoading() && !isSuccess() && !isGrant();
    }

    @Override
    public String toString() {
        return "ApiResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
