/*
 * Real-name form. Both fields must be non-empty before realName is called. On success the returned
 * user's id card fields are copied onto the in-memory SDKService user, a message is shown, and the
 * callback moves on through onToSelectTurmep. The close button calls onCancel. Request failures
 * only show the server message, because no callback is passed to net.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;

/**
 * 实名认证：真实姓名、身份证号，成功后去选择小号
 */
public class IdCardHolder {
    public IdCardHolder(View root, final Activity activity, final UserCallBack cb) {
        final EditText etName = root.findViewById(Ry.id.sdkn_id_card_name);
        final EditText etNumber = root.findViewById(Ry.id.sdkn_id_card_number);
        root.findViewById(Ry.id.sdkn_id_card_btn).setOnClickListener(v -> {
            String name = HolderUtil.input(activity, etName, "请输入真实姓名");
            if (name == null) return;
            String number = HolderUtil.input(activity, etNumber, "请输入身份证号");
            if (number == null) return;
            NetworkManager.getInstance(activity).realName(name, number, HolderUtil.net(activity, null, obj -> {
                // 实名信息写回当前用户
                UserInfoBean bean = (UserInfoBean) obj.getData();
                // Only these two fields are copied; the rest of the returned bean is ignored.
                SDKService.mUserInfoBean.setIdCard(bean.getIdCard());
                SDKService.mUserInfoBean.setIdCardInfo(bean.getIdCardInfo());
                AppUtil.show(activity, "实名认证成功");
                cb.onToSelectTurmep();
            }));
        });
        root.findViewById(Ry.id.sdkn_id_card_close).setOnClickListener(v -> cb.onCancel());
    }
}
