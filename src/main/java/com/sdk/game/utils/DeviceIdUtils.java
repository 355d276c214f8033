/*
 * Reads the ANDROID_ID setting as a device identifier and reports it synchronously to a listener,
 * preferring the application context stored by initDeviceId.
 */
package com.sdk.game.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 补充设备标识（Android 10 及以上）
 */
public class DeviceIdUtils {
    private static Context sContext;

    public interface OnSupplierDeviceIdListener {
        void onSuccess(String idSupplier);

        void onFailed(int code, String message);
    }

    public static void initDeviceId(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void getSupplierDeviceId(Context context, OnSupplierDeviceIdListener listener) {
        // Until initDeviceId runs, the caller's context is used instead.
        Context ctx = sContext == null ? context : sContext;
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty id goes to onFailed with code -1, so onSuccess only ever receives a
        // non-empty id.
        if (TextUtils.isEmpty(id)) {
            listener.onFailed(-1, "获取补充设备标识失败");
        } else {
            listener.onSuccess(id);
        }
    }
}
