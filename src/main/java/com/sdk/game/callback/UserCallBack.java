/*
 * Abstract adapter for user-flow events with empty default bodies. Each holder or page overrides
 * only the navigation and result hooks it needs and ignores the rest.
 */
package com.sdk.game.callback;

import com.sdk.game.bean.JsonResult;

/**
 * 用户弹窗回调，各弹窗按需重写
 */
public abstract class UserCallBack {
    public void onUserSucc(JsonResult object, String account, String pwd) {
    }

    public void onUserFail(String jsonResult) {
    }

    public void onToRegister() {
    }

    public void onToLogin() {
    }

    public void onToSmsLogin() {
    }

    public void onToPhoneRegister() {
    }

    public void onToAccountRegister() {
    }

    public void onToForgetPassword() {
    }

    public void onToVisitorLogon() {
    }

    public void onToTermsOfService() {
    }

    public void onToSelectTurmep() {
    }

    public void onCancel() {
    }
}
