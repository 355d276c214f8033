/*
 * Activity hosting the login dialog: onCreate registers on the default EventBus and shows either
 * the issue-login or the normal login dialog depending on the SDK_GAME_ISSUE meta-data flag,
 * handing both the shared SDKManager.onLoginListener. A CloseAllEvent finishes it, and onDestroy
 * unregisters so the bus drops its reference.
 */
package com.sdk.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.event.CloseAllEvent;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.ParamConfigUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录弹窗所在的透明 Activity
 */
public class LoginDialogActivity extends Activity {

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, LoginDialogActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (ParamConfigUtil.getParamBoolean(this, "SDK_GAME_ISSUE")) {
            // The issue variant also receives the PreferencesUtil.isShowQuikLogin result, which
            // decides whether quick login is offered.
            Dialogs.showIssueLogin(this, PreferencesUtil.isShowQuikLogin(this), SDKManager.onLoginListener);
        } else {
            Dialogs.showLogin(this, SDKManager.onLoginListener);
        }
    }

    @Subscribe
    public void onCloseAllEvent(CloseAllEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
