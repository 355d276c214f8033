/*
 * Binds the account-registration layout. The submit button checks account and password, calls
 * accountRegister, and on success passes the result and the entered credentials to the callback.
 * The other buttons only forward navigation requests. Failures go to cb.onUserFail because the
 * callback is passed to HolderUtil.net.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.sdk.game.Ry;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;

/**
 * 账号注册：账号、密码
 */
public class AccountRegisterHolder {
    public AccountRegisterHolder(View root, final Activity activity, final UserCallBack cb) {
        final EditText etAccount = root.findViewById(Ry.id.sdkn_account_register_account);
        final EditText etPwd = root.findViewById(Ry.id.sdkn_account_register_password);
        root.findViewById(Ry.id.sdkn_account_register_btn).setOnClickListener(v -> {
            String account = HolderUtil.input(activity, etAccount, "请输入账号");
            // An empty field stops here after a prompt, so no request is sent.
            if (account == null) return;
            String pwd = HolderUtil.input(activity, etPwd, "请输入密码");
            if (pwd == null) return;
            NetworkManager.getInstance(activity).accountRegister(account, pwd, HolderUtil.net(activity, cb, obj -> cb.onUserSucc(obj, account, pwd)));
        });
        root.findViewById(Ry.id.sdkn_account_register_to_login).setOnClickListener(v -> cb.onToLogin());
        root.findViewById(Ry.id.sdkn_account_register_to_phone).setOnClickListener(v -> cb.onToPhoneRegister());
        root.findViewById(Ry.id.sdkn_account_register_terms).setOnClickListener(v -> cb.onToTermsOfService());
    }
}
