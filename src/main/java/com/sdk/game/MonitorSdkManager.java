/*
 * Singleton forwarding events to AdSdk under channel "Monitor", enabled only when the tFList entry
 * for platform 4 has a non-empty MONITOR_APPID. init reads that entry through
 * TrackingIoManager.tfConfig, so SDKService.mInitParam must already be set, and every event before
 * a successful init is dropped.
 */
package com.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sdk.adsdk.AdSdk;

import org.json.JSONObject;

/**
 * 快手监测渠道对接管理类，tFList 平台 4
 */
public class MonitorSdkManager {

    private static MonitorSdkManager mMonitorSdkManager;
    private boolean isInit = false;

    private MonitorSdkManager() {
    }

    public static final synchronized MonitorSdkManager getInstance() {
        if (mMonitorSdkManager == null) {
            mMonitorSdkManager = new MonitorSdkManager();
        }
        return mMonitorSdkManager;
    }

    // 初始化：需配置 MONITOR_APPID
    public void init(Activity activity) {
        JSONObject config = TrackingIoManager.tfConfig(4);
        // A missing, closed or unparsable platform 4 entry gives null here and so an empty id,
        // which leaves the manager disabled.
        String appId = config == null ? "" : config.optString("MONITOR_APPID");
        isInit = !TextUtils.isEmpty(appId);
        call("init", appId);
    }

    private void call(String action, Object... args) {
        if (isInit) {
            AdSdk.call("Monitor", action, args);
        }
    }

    // 注册
    public void onRegister() {
        call("onRegister");
    }

    public void onPagePause(Context context) {
        call("onPagePause");
    }

    // 角色升级
    public void onGameUpgradeRole(int level) {
        call("onGameUpgradeRole", level);
    }

    // 创建角色
    public void onGameCreateRole(String roleName) {
        call("onGameCreateRole", roleName);
    }
}
