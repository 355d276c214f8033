/*
 * Wires the add-sub-account dialog. A non-empty name is sent to addSubUser. Only on success is the
 * dialog dismissed and cb.onUserSucc called with the name and an empty password. Request failures
 * show the server message and leave the dialog open for another try.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.widget.EditText;

import com.sdk.game.CommonDialog;
import com.sdk.game.Ry;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;

/**
 * 添加小号：小号名称
 */
public class AddTrumpetHolder {
    public AddTrumpetHolder(final CommonDialog dialog, final Activity activity, final UserCallBack cb) {
        final EditText etName = (EditText) dialog.getView(Ry.id.sdkn_add_trumpet_name);
        dialog.getView(Ry.id.sdkn_add_trumpet_sure).setOnClickListener(v -> {
            String name = HolderUtil.input(activity, etName, "请输入小号名称");
            if (name == null) return;
            NetworkManager.getInstance(activity).addSubUser(name, HolderUtil.net(activity, null, obj -> {
                dialog.dismiss();
                cb.onUserSucc(obj, name, "");
            }));
        });
        dialog.getView(Ry.id.sdkn_add_trumpet_cancle).setOnClickListener(v -> {
            dialog.dismiss();
            cb.onCancel();
        });
    }
}
