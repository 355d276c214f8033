/*
 * Login variant that adds an SMS-login button. When isAutoLogin is set, it submits the prefilled
 * last saved account at once if that account has a password.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sdk.game.Ry;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.UserCallBack;

import org.litepal.LitePal;

/**
 * 发行版登录：账号登录（无注册）加短信登录
 */
public class LoginIssueHolder extends LoginHolder {
    public LoginIssueHolder(View root, Activity activity, boolean isAutoLogin, final UserCallBack cb) {
        // An empty account makes the parent prefill from the last saved row, which the auto-login
        // check below relies on.
        super(root, activity, "", "", cb);
        root.findViewById(Ry.id.sdkn_login_sms).setOnClickListener(v -> cb.onToSmsLogin());
        if (!isAutoLogin) return;
        // 自动登录：最后保存的账号有密码时直接登录
        UserInfoBean last = LitePal.findLast(UserInfoBean.class);
        if (last != null && !TextUtils.isEmpty(last.getUserPassword())) login();
    }
}
