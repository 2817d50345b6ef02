/*
 * Callbacks for a load's start, its data, or its failure code and message.
 */
package com.seldario.fanyaapp.core.api;

public interface OnDataLoader<T> {
    void onStart();

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
