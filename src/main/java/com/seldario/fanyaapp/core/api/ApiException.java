package com.seldario.fanyaapp.core.api;

/** A reply whose code is not OK, with the server's code and message. */
public class ApiException extends Exception {
    private final int code;

    /**
     * code is the server's reply code; msg becomes the exception message.
     */
    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
