/*
 * Collects device identifiers and the OS release string.
 */
package com.sdk.game.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备信息
 */
public class PermissionUtil {

    /**
     * 无权限或系统拒绝时返回空串
     */
    public static String getImeil(Context context) {
        // Without READ_PHONE_STATE no telephony call is made at all.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 由设备硬件信息生成的伪唯一标识
     */
    public static String getUniquePsuedoID() {
        // devId is "35" followed by six digits, each one a Build string length modulo 10, e.g. a
        // BOARD of length 12 contributes 2.
        String devId = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        // The UUID halves are the int hash codes of devId and FINGERPRINT, so the result stays the
        // same for a given build.
        return new UUID(devId.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
