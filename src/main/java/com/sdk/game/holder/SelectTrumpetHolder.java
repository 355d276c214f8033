/*
 * Fills the sub-account list of a CommonDialog from the current user's SubUserResponse and turns a
 * tap into a server-side selection that completes login. The add button opens a separate dialog,
 * and its success result replaces both the stored response and the adapter's list.
 * SDKService.mUserInfoBean must already be set at construction, because its list is read
 * immediately.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.widget.ListView;

import com.sdk.game.CommonDialog;
import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.listener.OnLoginListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.Dialogs;

/**
 * 选择小号：选中后通知服务器并完成登录，可添加小号
 */
public class SelectTrumpetHolder {
    public SelectTrumpetHolder(final CommonDialog dialog, final Activity activity, final OnLoginListener listener) {
        final HolderUtil.NameAdapter<UserInfoBean.SubUser> adapter = new HolderUtil.NameAdapter<UserInfoBean.SubUser>(activity,
                SDKService.mUserInfoBean.getSubUserResponse().getList()) {
            @Override
            String name(UserInfoBean.SubUser s) {
                return s.getSubUserName();
            }

            @Override
            void pick(UserInfoBean.SubUser s) {
                // No UserCallBack is given to HolderUtil.net here, so only the success path runs
                // code of this holder.
                NetworkManager.getInstance(activity).selectSubUser(s.getSubUserId(), HolderUtil.net(activity, null, obj -> {
                    UserInfoBean user = SDKService.mUserInfoBean;
                    // The selection reply replaces the stored sub-user response before the dialog
                    // closes and the login-success flow starts, so later readers see the chosen
                    // state.
                    user.setSubUserResponse((UserInfoBean.SubUserResponse) obj.getData());
                    dialog.dismiss();
                    PreferencesUtil.saveisShowQuikLogin(activity, true);
                    Dialogs.loginSuccessStatus(activity, "" + user.getUserId(), user.getIsReg(), listener);
                }));
            }
        };
        ((ListView) dialog.getView(Ry.id.sdkn_select_trumpet_list)).setAdapter(adapter);
        dialog.getView(Ry.id.sdkn_select_trumpet_add).setOnClickListener(v -> Dialogs.addTrumpet(activity, new UserCallBack() {
            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                // 添加成功后刷新小号列表
                UserInfoBean.SubUserResponse response = (UserInfoBean.SubUserResponse) object.getData();
                SDKService.mUserInfoBean.setSubUserResponse(response);
                adapter.setList(response.getList());
            }
        }));
    }
}
