/*
 * Small Android helpers for short toasts, the app label, ad jump routing, clipboard copy, opening
 * a URL in the system browser, screen size and orientation.
 */
package com.sdk.game.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.Toast;

import com.sdk.game.SDKActivity;

/**
 * 通用工具
 */
public class AppUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? null : label.toString();
    }

    /**
     * 广告跳转：1 SDK内网页，2 系统浏览器打开APP链接
     */
    public static void onClickType(Activity activity, int jumpType, String appPlatformProductId, String appJumpUrl,
                                   String appJumpPageType, String sdkJumpUrl) {
        // Type 1 opens SDKActivity in mode 2, which the tests show loading the given URL in a
        // WebView. Type 2 hands appJumpUrl to the browser. Any other type does nothing.
        if (jumpType == 1) {
            SDKActivity.newInstance(activity, 2, sdkJumpUrl);
        } else if (jumpType == 2) {
            opeanSysBrowser(activity, appJumpUrl);
        }
    }

    public static void copyTextClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The toast comes after the copy, so it shows only if setPrimaryClip did not throw.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        show(context, "复制成功");
    }

    public static void opeanSysBrowser(Activity activity, String url) {
        // The ACTION_VIEW intent is started directly; if no app can handle the URL, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static int getWidth(Context context) {
        return DimensionUtil.getWidth(context);
    }

    public static int getHeight(Context context) {
        return DimensionUtil.getHeight(context);
    }

    public static boolean isLand(Context context) {
        // Reads the current configuration, so the answer changes after a rotation.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
