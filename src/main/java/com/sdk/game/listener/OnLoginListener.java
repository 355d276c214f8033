/*
 * Login outcome callbacks: success with InfoData, failure with a message, or cancellation.
 */
package com.sdk.game.listener;

import com.sdk.game.bean.InfoData;

/**
 * 登录回调
 */
public interface OnLoginListener {
    void onLoginSuccess(InfoData infoData);

    void onLoginFile(String msg);

    void onLoginCancel();
}
