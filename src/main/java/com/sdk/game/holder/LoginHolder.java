/*
 * Account and password login form. The constructor prefills the fields from the given account, or
 * else from the last LitePal row, and wires the navigation buttons to the callback. showAccounts
 * lists every saved row in a dialog for picking, and login checks the fields and calls
 * accountLogin. login is protected so a subclass can trigger it, as auto-login does.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sdk.game.CommonDialog;
import com.sdk.game.Ry;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.Dialogs;

import org.litepal.LitePal;

/**
 * 账号登录：账号、密码、已存账号列表、注册、忘记密码、游客登录、关闭
 */
public class LoginHolder {
    private final Activity activity;
    private final UserCallBack cb;
    private final EditText etAccount;
    private final EditText etPwd;
    /**
     * Kept as a field because the adapter's pick must dismiss the dialog that showAccounts
     * returns.
     */
    private CommonDialog listDialog;

    public LoginHolder(View root, Activity activity, String account, String pwd, final UserCallBack cb) {
        this.activity = activity;
        this.cb = cb;
        etAccount = root.findViewById(Ry.id.sdkn_login_account);
        etPwd = root.findViewById(Ry.id.sdkn_login_password);
        // 未传账号时填入最后保存的账号
        if (TextUtils.isEmpty(account)) {
            // When no row exists, the fields keep the empty values that were passed in.
            UserInfoBean last = LitePal.findLast(UserInfoBean.class);
            if (last != null) {
                account = last.getUserName();
                pwd = last.getUserPassword();
            }
        }
        etAccount.setText(account);
        // pwd follows account: when an account is passed, the given pwd is used even if it is
        // empty.
        etPwd.setText(pwd);
        root.findViewById(Ry.id.sdkn_login_account_more).setOnClickListener(v -> showAccounts());
        root.findViewById(Ry.id.sdkn_login_btn).setOnClickListener(v -> login());
        // 发行版布局没有注册按钮
        View register = root.findViewById(Ry.id.sdkn_login_register);
        if (register != null) register.setOnClickListener(v -> cb.onToRegister());
        root.findViewById(Ry.id.sdkn_login_forget).setOnClickListener(v -> cb.onToForgetPassword());
        root.findViewById(Ry.id.sdkn_login_visitor).setOnClickListener(v -> cb.onToVisitorLogon());
        root.findViewById(Ry.id.sdkn_login_close).setOnClickListener(v -> cb.onCancel());
    }

    // 已存账号列表，选中后填入账号密码
    private void showAccounts() {
        // The rows are loaded once when the dialog opens; rows saved later appear only the next
        // time it opens.
        listDialog = Dialogs.showAccountList(activity, new HolderUtil.NameAdapter<UserInfoBean>(activity, LitePal.findAll(UserInfoBean.class)) {
            @Override
            String name(UserInfoBean u) {
                return u.getUserName();
            }

            @Override
            void pick(UserInfoBean u) {
                etAccount.setText(u.getUserName());
                etPwd.setText(u.getUserPassword());
                listDialog.dismiss();
            }
        });
    }

    // 账号密码登录
    protected void login() {
        final String account = HolderUtil.input(activity, etAccount, "请输入账号");
        if (account == null) return;
        final String pwd = HolderUtil.input(activity, etPwd, "请输入密码");
        if (pwd == null) return;
        // Failures go through cb.onUserFail; on success the trimmed credentials are passed along
        // with the result.
        NetworkManager.getInstance(activity).accountLogin(account, pwd, HolderUtil.net(activity, cb, obj -> cb.onUserSucc(obj, account, pwd)));
    }
}
