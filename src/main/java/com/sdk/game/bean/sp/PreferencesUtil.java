/*
 * Thin static helpers over Android SharedPreferences in private mode. Writes always go to
 * FILE_NAME through apply(), which persists asynchronously. getBoolean takes the file name as a
 * parameter, so reads and writes agree only when callers pass FILE_NAME.
 */
package com.sdk.game.bean.sp;

import android.content.Context;

/**
 * 本地配置，保存在 coupon_gift 文件中
 */
public class PreferencesUtil {
    public static final String FILE_NAME = "coupon_gift";

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, boolean value, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * 是否快速登录（自动登录上次账号）
     */
    public static void saveisShowQuikLogin(Context context, boolean value) {
        putBoolean(context, value, "isShowQuikLogin");
    }

    public static boolean isShowQuikLogin(Context context) {
        // Returns false when the flag was never saved.
        return getBoolean(context, FILE_NAME, "isShowQuikLogin", false);
    }
}
