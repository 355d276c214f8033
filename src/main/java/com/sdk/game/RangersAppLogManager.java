/*
 * Singleton forwarding lifecycle and account events to AdSdk under channel "Rangers". init reads
 * the platform 2 tFList entry through TrackingIoManager.tfConfig and enables forwarding only when
 * both RANGERS_APPID and RANGERS_CHANNEL are non-empty. Before that, or when either is missing,
 * every method does nothing.
 */
package com.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sdk.adsdk.AdSdk;

import org.json.JSONObject;

/**
 * 巨量(Rangers AppLog)渠道对接管理类，tFList 平台 2
 */
public class RangersAppLogManager {

    private static RangersAppLogManager mRangersAppLogManager;
    private boolean isInit = false;

    private RangersAppLogManager() {
    }

    public static final synchronized RangersAppLogManager getInstance() {
        if (mRangersAppLogManager == null) {
            mRangersAppLogManager = new RangersAppLogManager();
        }
        return mRangersAppLogManager;
    }

    // 初始化：需配置 RANGERS_APPID 和 RANGERS_CHANNEL
    public void init(Activity activity) {
        JSONObject config = TrackingIoManager.tfConfig(2);
        // A null config gives empty strings for both keys, so a closed or unparsable entry leaves
        // isInit false.
        String appId = config == null ? "" : config.optString("RANGERS_APPID");
        String channel = config == null ? "" : config.optString("RANGERS_CHANNEL");
        isInit = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(channel);
        // init itself passes through the gate, so it reaches AdSdk only when both values are
        // present.
        call("init", appId, channel);
    }

    /**
     * One gate for every event; calling init again with an empty config switches forwarding back
     * off.
     */
    private void call(String action, Object... args) {
        if (isInit) {
            AdSdk.call("Rangers", action, args);
        }
    }

    public void onResume(Context context) {
        call("onResume");
    }

    public void onPause(Context context) {
        call("onPause");
    }

    // 登录事件
    public void onEventLogin(String method, boolean isSuccess) {
        call("onEventLogin", method, isSuccess);
    }

    // 注册事件
    public void onEventRegister(String method) {
        call("onEventRegister", method);
    }

    // 创建角色
    public void onEventCreateGameRole(String roleId) {
        call("onEventCreateGameRole", roleId);
    }

    // 角色升级
    public void onEventUpdateLevel(int level) {
        call("onEventUpdateLevel", level);
    }

    // 设置用户唯一标识
    public void setUserUniqueID(String userId) {
        call("setUserUniqueID", userId);
    }
}
