/*
 * Keeps one process-wide floating ball image attached to the current Activity's content
 * FrameLayout. getInstance rebinds the singleton when a different Activity is passed, detaching
 * the old view first. showFloat builds the view lazily and adds it once per Activity. hideFloat
 * only toggles visibility, while removeFloat detaches and drops the view so the next showFloat
 * builds a new one.
 */
package com.sdk.game.buoy;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sdk.game.Ry;
import com.sdk.game.utils.DimensionUtil;

/**
 * 悬浮球：显示在游戏 Activity 内容之上
 */
public class FloatViewImp {
    private static FloatViewImp mFloatViewImp;
    private Activity mActivity;
    private ImageView mFloatView;

    private FloatViewImp(Activity activity) {
        mActivity = activity;
    }

    /**
     * 传入新的 Activity 时，悬浮球移到新的 Activity 上
     */
    public static synchronized FloatViewImp getInstance(Activity activity) {
        if (mFloatViewImp == null) {
            mFloatViewImp = new FloatViewImp(activity);
        } else if (mFloatViewImp.mActivity != activity) {
            // Detach before switching. Otherwise the view stays inside the old window, mFloatView
            // still points at it, and showFloat would skip adding it to the new Activity.
            mFloatViewImp.removeFloat();
            mFloatViewImp.mActivity = activity;
        }
        return mFloatViewImp;
    }

    public void showFloat() {
        if (mActivity == null) {
            return;
        }
        // Built and added only on the first show per Activity; later calls just make the existing
        // view visible again.
        if (mFloatView == null) {
            mFloatView = new ImageView(mActivity);
            mFloatView.setImageResource(Ry.drawable.sdkn_float_ball);
            int size = DimensionUtil.dip2px(mActivity, 48);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mFloatView, params);
        }
        mFloatView.setVisibility(View.VISIBLE);
    }

    public void hideFloat() {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.GONE);
        }
    }

    public void removeFloat() {
        if (mFloatView != null && mFloatView.getParent() != null) {
            ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
        }
        // Cleared even when the view had no parent, so showFloat always builds a new view after
        // this.
        mFloatView = null;
    }
}
