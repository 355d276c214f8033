/*
 * Binds the SMS login form: a code request for the phone field, a submit that sends phone and
 * code, and links that switch to account login or close the form through cb.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.sdk.game.Ry;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;

import org.litepal.LitePal;

/**
 * 短信登录：手机号、验证码
 */
public class SmsLoginHolder {
    public SmsLoginHolder(View root, final Activity activity, boolean isAutoLogin, final UserCallBack cb) {
        final EditText etPhone = root.findViewById(Ry.id.sdkn_sms_login_phone);
        final EditText etCode = root.findViewById(Ry.id.sdkn_sms_login_code);
        // 自动登录时填入最后保存账号的手机号
        if (isAutoLogin) {
            // findLast returns the most recently stored account row; when none is saved the phone
            // field stays empty.
            UserInfoBean last = LitePal.findLast(UserInfoBean.class);
            if (last != null) etPhone.setText(last.getUserPhone());
        }
        HolderUtil.sendCode(activity, root.findViewById(Ry.id.sdkn_sms_login_send), etPhone, cb);
        root.findViewById(Ry.id.sdkn_sms_login_btn).setOnClickListener(v -> {
            String phone = HolderUtil.input(activity, etPhone, "请输入手机号");
            if (phone == null) return;
            String code = HolderUtil.input(activity, etCode, "请输入验证码");
            if (code == null) return;
            // SMS login has no password, so an empty string is reported together with the phone as
            // the account name.
            NetworkManager.getInstance(activity).smsLogin(phone, code, HolderUtil.net(activity, cb, obj -> cb.onUserSucc(obj, phone, "")));
        });
        // The account link reuses onToLogin, because this holder has no separate callback for
        // account login.
        root.findViewById(Ry.id.sdkn_sms_login_to_account).setOnClickListener(v -> cb.onToLogin());
        root.findViewById(Ry.id.sdkn_sms_login_close).setOnClickListener(v -> cb.onCancel());
    }
}
