// Stand-in for the five ad/attribution SDKs (GDT, TrackingIO, Rangers AppLog, Kuaishou monitor, Baidu action):
// logs each call as "sdk action args" and records it in CALLS
package com.sdk.adsdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdSdk {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void call(String sdk, String action, Object... args) {
        StringBuilder sb = new StringBuilder(sdk).append(' ').append(action);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        String call = sb.toString();
        Log.d("AdSdk", call);
        CALLS.add(call);
    }
}
