/*
 * Process-wide SDK state held in static fields that other classes read and write directly.
 */
package com.sdk.game;

import android.app.Activity;

import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.UserInfoBean;

/**
 * SDK运行状态
 */
public class SDKService {
    public static boolean isSDKInit = false;
    public static boolean isSDKLogon = false;
    public static boolean isShowOnekeyLogin = false;
    public static boolean isDeviceIdSuccess = false;
    public static UserInfoBean mUserInfoBean;
    public static InitBean mInitParam;
    public static String deviceId;

    /**
     * Stores the given id, overwriting any earlier one, and sets isDeviceIdSuccess.
     */
    public static void startService(Activity activity, String id) {
        deviceId = id;
        isDeviceIdSuccess = true;
    }
}
