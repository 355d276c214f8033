/*
 * Singleton that forwards events to AdSdk under channel "GDT", gated by a flag set in init from
 * two meta-data values read through ParamConfigUtil. Until init runs, or when either value is
 * empty, every method is a silent no-op, so init must come first.
 */
package com.sdk.game;

import android.app.Application;
import android.text.TextUtils;

import com.sdk.adsdk.AdSdk;
import com.sdk.game.utils.ParamConfigUtil;

/**
 * 广点通(GDT)行为数据上报管理类，在初始化数据之前启动，配置取自 meta-data
 */
public class GDTActionSDKManager {

    private static GDTActionSDKManager mGDTActionSDKManager;
    private boolean isInit = false;

    private GDTActionSDKManager() {
    }

    public static final synchronized GDTActionSDKManager getInstance() {
        if (mGDTActionSDKManager == null) {
            mGDTActionSDKManager = new GDTActionSDKManager();
        }
        return mGDTActionSDKManager;
    }

    // 初始化：需配置 GDT_USER_ACTION_SET_ID 和 GDT_APP_SECRET_KEY
    public void init(Application application) {
        String setId = ParamConfigUtil.getParamString(application, "GDT_USER_ACTION_SET_ID");
        String secretKey = ParamConfigUtil.getParamString(application, "GDT_APP_SECRET_KEY");
        // Both values must be non-empty; one missing disables every later call.
        isInit = !TextUtils.isEmpty(setId) && !TextUtils.isEmpty(secretKey);
        // Runs after the flag is set, so init itself is forwarded only when enabled.
        call("init", setId);
    }

    /**
     * Single gate for all events; varargs pass through unchanged, so a no-argument event forwards
     * an empty array.
     */
    private void call(String action, Object... args) {
        if (isInit) {
            AdSdk.call("GDT", action, args);
        }
    }

    // 启动行为
    public void logAction() {
        call("logAction");
    }

    public void onLogin(String method, boolean isSuccess) {
        call("onLogin", method, isSuccess);
    }

    public void onRegister(String method, boolean isSuccess) {
        call("onRegister", method, isSuccess);
    }

    public void setUserUniqueId(String userId) {
        call("setUserUniqueId", userId);
    }
}
