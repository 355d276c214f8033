/*
 * Reads typed values from the application's manifest meta-data and queries the PackageManager
 * again on every call.
 */
package com.sdk.game.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest 中 application 的 meta-data 配置
 */
public class ParamConfigUtil {

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data block or package yields an empty Bundle, so lookups fall back to
            // their defaults instead of failing.
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static int getParamInt(Context context, String key) {
        // Bundle.getInt returns 0 when the key is absent or holds a non-integer value.
        return getMetaData(context).getInt(key);
    }

    public static boolean getParamBoolean(Context context, String key) {
        return getMetaData(context).getBoolean(key);
    }

    public static String getParamString(Context context, String key) {
        // Any stored type is converted with String.valueOf, so numeric meta-data such as 123 reads
        // as "123"; an absent key gives an empty string.
        Object value = getMetaData(context).get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
