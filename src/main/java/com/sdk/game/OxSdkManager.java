/*
 * Initializes one-key login from the OX_APP_ID meta-data and reports the outcome synchronously
 * through OxSdkInitListener.
 */
package com.sdk.game;

import android.app.Activity;
import android.text.TextUtils;

import com.sdk.game.utils.ParamConfigUtil;

import org.ox.face.OxClientEntry;

/**
 * 一键登录初始化，appId 取自 meta-data OX_APP_ID
 */
public class OxSdkManager {

    public interface OxSdkInitListener {
        void onOxSdkInitSuccess();

        void onOxSdkInitFail(String code, String msg);
    }

    public static void init(Activity activity, OxSdkInitListener listener) {
        String appId = ParamConfigUtil.getParamString(activity, "OX_APP_ID");
        // An empty or missing id fails with code "-1" before OxClientEntry is touched; otherwise
        // success is reported right after init returns.
        if (TextUtils.isEmpty(appId)) {
            listener.onOxSdkInitFail("-1", "一键登录未配置");
            return;
        }
        OxClientEntry.init(activity, appId);
        listener.onOxSdkInitSuccess();
    }
}
