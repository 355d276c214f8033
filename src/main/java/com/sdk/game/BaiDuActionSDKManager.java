/*
 * Lazy singleton that forwards events to AdSdk under the channel name "BaiDu"; it has no init step
 * or enabled flag, so every call is always forwarded.
 */
package com.sdk.game;

import com.sdk.adsdk.AdSdk;

import java.util.Arrays;

/**
 * 百度行为数据上报管理类（不受配置控制）
 */
public class BaiDuActionSDKManager {

    private static BaiDuActionSDKManager mBaiDuActionSDKManager;

    private BaiDuActionSDKManager() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static final synchronized BaiDuActionSDKManager getInstance() {
        if (mBaiDuActionSDKManager == null) {
            mBaiDuActionSDKManager = new BaiDuActionSDKManager();
        }
        return mBaiDuActionSDKManager;
    }

    // 隐私协议状态
    public void PrivacyStatus(int status) {
        AdSdk.call("BaiDu", "PrivacyStatus", status);
    }

    // 权限结果回调
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Arrays are flattened to their Arrays.toString text; grantResults {0, 0} becomes "[0,
        // 0]".
        AdSdk.call("BaiDu", "onRequestPermissionsResult", requestCode,
                Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    // 注册行为
    public void registerAction(String userId) {
        AdSdk.call("BaiDu", "registerAction", userId);
    }
}
