/*
 * Callback for network calls: a parsed result on success, or a message string on failure.
 */
package com.sdk.game.callback;

import com.sdk.game.bean.JsonResult;

/**
 * 网络请求回调，在主线程执行
 */
public interface SDKNetCallBack {
    <T> void onSuccess(JsonResult<T> obj);

    void onFail(String jsonResult);
}
