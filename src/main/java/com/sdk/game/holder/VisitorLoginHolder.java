/*
 * Sends a visitor login with no user input when the button is pressed and reports the server's
 * result through cb; the close button cancels.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.view.View;

import com.sdk.game.Ry;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;

/**
 * 游客登录
 */
public class VisitorLoginHolder {
    public VisitorLoginHolder(View root, final Activity activity, final UserCallBack cb) {
        root.findViewById(Ry.id.sdkn_visitor_login_btn).setOnClickListener(v ->
                NetworkManager.getInstance(activity).visitorLogin(HolderUtil.net(activity, cb, obj -> {
                    UserInfoBean bean = (UserInfoBean) obj.getData();
                    // The account name and password come from the returned UserInfoBean, since the
                    // visitor typed neither.
                    cb.onUserSucc(obj, bean.getUserName(), bean.getUserPassword());
                })));
        root.findViewById(Ry.id.sdkn_visitor_login_close).setOnClickListener(v -> cb.onCancel());
    }
}
