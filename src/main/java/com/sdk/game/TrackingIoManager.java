/*
 * Singleton forwarding events to AdSdk under channel "TrackingIO", enabled only when the platform
 * 1 tFList entry supplies TRACKINGIO_APPKEY. It also owns tfConfig, the shared lookup the other
 * channel managers use to read their own platform entries from SDKService.mInitParam.
 */
package com.sdk.game;

import android.app.Activity;
import android.text.TextUtils;

import com.sdk.adsdk.AdSdk;
import com.sdk.game.bean.InitBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热云(TrackingIO)渠道对接管理类，tFList 平台 1
 */
public class TrackingIoManager {

    private static TrackingIoManager mTrackingIoManager;
    private boolean isInit = false;

    private TrackingIoManager() {
    }

    public static final synchronized TrackingIoManager getInstance() {
        if (mTrackingIoManager == null) {
            mTrackingIoManager = new TrackingIoManager();
        }
        return mTrackingIoManager;
    }

    /**
     * 取 tFList 中该平台的配置，同 TalkingData：后面的条目覆盖前面的；未配置、状态为 1 或解析失败时返回 null
     */
    static JSONObject tfConfig(int platformId) {
        // param and status stay null and 0 when no entry matches, which leads to the null return
        // below.
        String param = null;
        int status = 0;
        // mInitParam must be set before any init that reaches this lookup.
        List<InitBean.OtherSubmitSDK> tfList = SDKService.mInitParam.gettFList();
        if (tfList != null) {
            // No break: the last matching entry wins, so platform 2 entries with params A then B
            // leave B and B's status.
            for (InitBean.OtherSubmitSDK sdk : tfList) {
                if (sdk.getTfPlatformId() == platformId) {
                    param = sdk.getTfConfigParam();
                    status = sdk.getTfChannelStatus();
                }
            }
        }
        // Status 1 marks the channel closed, so an entry with a config but status 1 still yields
        // null.
        if (TextUtils.isEmpty(param) || status == 1) {
            return null;
        }
        try {
            return new JSONObject(param);
        } catch (JSONException e) {
            // Malformed JSON is treated the same as a missing config.
            return null;
        }
    }

    // 初始化：需配置 TRACKINGIO_APPKEY
    public void init(Activity activity) {
        JSONObject config = tfConfig(1);
        String appKey = config == null ? "" : config.optString("TRACKINGIO_APPKEY");
        isInit = !TextUtils.isEmpty(appKey);
        call("init", appKey);
    }

    private void call(String action, Object... args) {
        if (isInit) {
            AdSdk.call("TrackingIO", action, args);
        }
    }

    // 自定义事件
    public void event(String eventName) {
        call("event", eventName);
    }

    // 退出游戏
    public void exitSdk() {
        call("exitSdk");
    }

    // 登录成功
    public void loginSuccessBusiness(String accountId) {
        call("loginSuccessBusiness", accountId);
    }

    // 注册成功
    public void registerWithAccountID(String accountId) {
        call("registerWithAccountID", accountId);
    }
}
