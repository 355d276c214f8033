/*
 * Sample game screen that drives SDKManager the way a game would: onCreate registers the
 * application and starts initialization, and login, createRole, pay and logout are public entry
 * points called from outside. Every SDK callback goes through print, which appends it to the
 * public received list in arrival order and echoes it to standard output. A driver can therefore
 * poll received to learn which callbacks have fired so far.
 */
package com.sdk.game.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sdk.game.SDKManager;
import com.sdk.game.bean.InfoData;
import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.bean.UserExtraData;
import com.sdk.game.listener.InitSDKListener;
import com.sdk.game.listener.OnLoginListener;
import com.sdk.game.listener.OnPayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例游戏：按游戏的方式调用 SDKManager，并打印收到的每个回调
 */
public class GameActivity extends Activity {
    /** 收到的回调，按顺序 */
    public final List<String> received = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("示例游戏");
        setContentView(text);
        // 通常在 Application.onCreate 中调用
        SDKManager.getInstance().onAppCreate(getApplication());
        // Init success, init failure and later logout notices all arrive on this one listener.
        // logout() records nothing itself, so a logout appears in received only if SDKManager
        // calls onLogout.
        SDKManager.getInstance().initSDK(this, new InitSDKListener() {
            @Override
            public void onInitSuccess() {
                print("onInitSuccess");
            }

            @Override
            public void onInitFail(String msg) {
                print("onInitFail: " + msg);
            }

            @Override
            public void onLogout() {
                print("onLogout");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super so SDKManager sees the permission result; GameExample waits for
        // isInit only after delivering this result, so this forward is part of the init path.
        SDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void login() {
        SDKManager.getInstance().login(this, new OnLoginListener() {
            @Override
            public void onLoginSuccess(InfoData data) {
                print("onLoginSuccess: userId=" + data.getUserId() + " userName=" + data.getUserName());
                // The floating view is shown only after a successful login, never after failure or
                // cancel.
                SDKManager.getInstance().showFloat();
            }

            @Override
            public void onLoginFile(String msg) {
                print("onLoginFile: " + msg);
            }

            @Override
            public void onLoginCancel() {
                print("onLoginCancel");
            }
        });
    }

    public void createRole() {
        UserExtraData data = new UserExtraData();
        data.setDataType(2);
        data.setRoleID("role-1");
        data.setRoleName("勇者");
        data.setRoleLevel("1");
        data.setServerID("s1");
        data.setServerName("一区");
        // Role data is reported with no listener, so the received entry below is written as soon
        // as the call returns, not in reply to any SDK answer.
        SDKManager.getInstance().commitSDKGameData(this, data);
        print("commitSDKGameData: " + data.getRoleName());
    }

    public void pay() {
        SDKGameParams params = new SDKGameParams();
        params.setProductId("gem_60");
        params.setProductName("60钻石");
        params.setPrice(600);
        // Prefixing the current milliseconds gives each run its own game order id.
        params.setCpOrderId("cp-" + System.currentTimeMillis());
        SDKManager.getInstance().pay(this, params, new OnPayListener() {
            @Override
            public void onPaySuccess(String orderId) {
                print("onPaySuccess: " + orderId);
            }

            @Override
            public void onPayFail(String msg) {
                print("onPayFail: " + msg);
            }
        });
    }

    public void logout() {
        SDKManager.getInstance().logout();
    }

    private void print(String line) {
        received.add(line);
        System.out.println("[game] " + line);
    }
}
