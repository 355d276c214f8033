/*
 * Password-reset form. The send button requests an SMS code for the phone field. Submit checks
 * phone, code and new password in that order and stops at the first empty one before calling
 * resetPassword.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.sdk.game.Ry;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;

/**
 * 忘记密码：手机号、验证码、新密码，成功或关闭都交给 onClose
 */
public class ForgetThePasswordHolder {
    public ForgetThePasswordHolder(View root, final Activity activity, final View.OnClickListener onClose) {
        final EditText etPhone = root.findViewById(Ry.id.sdkn_forget_phone);
        final EditText etCode = root.findViewById(Ry.id.sdkn_forget_code);
        final EditText etPwd = root.findViewById(Ry.id.sdkn_forget_password);
        HolderUtil.sendCode(activity, root.findViewById(Ry.id.sdkn_forget_send), etPhone, null);
        root.findViewById(Ry.id.sdkn_forget_btn).setOnClickListener(v -> {
            String phone = HolderUtil.input(activity, etPhone, "请输入手机号");
            if (phone == null) return;
            String code = HolderUtil.input(activity, etCode, "请输入验证码");
            if (code == null) return;
            String pwd = HolderUtil.input(activity, etPwd, "请输入密码");
            if (pwd == null) return;
            NetworkManager.getInstance(activity).resetPassword(phone, code, pwd, HolderUtil.net(activity, null, obj -> {
                AppUtil.show(activity, "密码重置成功");
                // One onClose listener serves both success and the close button, so the caller
                // handles dismissal in one place; on success it receives the submit button as its
                // view.
                onClose.onClick(v);
            }));
        });
        root.findViewById(Ry.id.sdkn_forget_close).setOnClickListener(onClose);
    }
}
