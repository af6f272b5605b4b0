/*
 * Callback pair for a request: a typed result or an error message.
 */
package com.cyvaza.education.common;

public interface ReqCallBack<T> {

    void onReqSuccess(T result);

    void onReqFailed(String errorMsg);

}
