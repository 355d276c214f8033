/*
 * Wires the phone registration form inside a given root view: one button requests an SMS code for
 * the phone field, another submits phone, code and password, and three links hand navigation back
 * to the UserCallBack. Every outcome leaves through cb, so the hosting screen decides what happens
 * next.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.sdk.game.Ry;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;

/**
 * 手机注册：手机号、验证码、密码
 */
public class PhoneRegisterHolder {
    public PhoneRegisterHolder(View root, final Activity activity, final UserCallBack cb) {
        final EditText etPhone = root.findViewById(Ry.id.sdkn_phone_register_phone);
        final EditText etCode = root.findViewById(Ry.id.sdkn_phone_register_code);
        final EditText etPwd = root.findViewById(Ry.id.sdkn_phone_register_password);
        HolderUtil.sendCode(activity, root.findViewById(Ry.id.sdkn_phone_register_send), etPhone, cb);
        root.findViewById(Ry.id.sdkn_phone_register_btn).setOnClickListener(v -> {
            // Fields are checked in the order phone, code, password, and the first null from
            // HolderUtil.input ends the click without any request.
            String phone = HolderUtil.input(activity, etPhone, "请输入手机号");
            if (phone == null) return;
            String code = HolderUtil.input(activity, etCode, "请输入验证码");
            if (code == null) return;
            String pwd = HolderUtil.input(activity, etPwd, "请输入密码");
            if (pwd == null) return;
            // On success the typed phone stands in as the account name, and the typed password is
            // passed along with the server result.
            NetworkManager.getInstance(activity).phoneRegister(phone, code, pwd, HolderUtil.net(activity, cb, obj -> cb.onUserSucc(obj, phone, pwd)));
        });
        root.findViewById(Ry.id.sdkn_phone_register_to_login).setOnClickListener(v -> cb.onToLogin());
        root.findViewById(Ry.id.sdkn_phone_register_to_account).setOnClickListener(v -> cb.onToAccountRegister());
        root.findViewById(Ry.id.sdkn_phone_register_terms).setOnClickListener(v -> cb.onToTermsOfService());
    }
}
