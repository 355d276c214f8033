/*
 * Nickname form that reports through one listener. After a successful modifyNickname the listener
 * receives the EditText so the caller can read the new name. Cancel passes null, so the listener
 * has to check for null.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.sdk.game.Ry;
import com.sdk.game.network.NetworkManager;

/**
 * 修改昵称：成功时 l 收到输入框，取消时收到 null
 */
public class ModifyNicknamesHolder {
    public ModifyNicknamesHolder(View root, final Activity activity, final View.OnClickListener l) {
        final EditText etName = root.findViewById(Ry.id.sdkn_modify_nicknames_name);
        root.findViewById(Ry.id.sdkn_modify_nicknames_sure).setOnClickListener(v -> {
            String name = HolderUtil.input(activity, etName, "请输入昵称");
            if (name != null) NetworkManager.getInstance(activity).modifyNickname(name, HolderUtil.net(activity, null, obj -> l.onClick(etName)));
        });
        root.findViewById(Ry.id.sdkn_modify_nicknames_cancle).setOnClickListener(v -> l.onClick(null));
    }
}
