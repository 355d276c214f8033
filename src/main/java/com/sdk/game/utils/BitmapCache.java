/*
 * Supplies the SDK's fixed accent text color and theme-aware drawables; the one-argument variant
 * always returns the dialog confirm-button background.
 */
package com.sdk.game.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.sdk.game.Ry;

/**
 * 主题颜色与按钮背景
 */
public class BitmapCache {

    public static int getMainTextColor() {
        return Color.parseColor("#F5A623");
    }

    public static Drawable getMainDrawable(int resId, Context context) {
        // The drawable is resolved against the context's theme, so theme attributes inside it
        // apply.
        return context.getResources().getDrawable(resId, context.getTheme());
    }

    public static Drawable getMainDrawable(Context context) {
        return getMainDrawable(Ry.drawable.sdkn_btn_dialog_sure, context);
    }
}
