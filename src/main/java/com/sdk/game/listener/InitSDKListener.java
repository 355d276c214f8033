/*
 * Callbacks through which the host learns of SDK init success, failure and logout.
 */
package com.sdk.game.listener;

/**
 * SDK初始化回调
 */
public interface InitSDKListener {
    void onInitSuccess();

    void onInitFail(String msg);

    void onLogout();
}
