// Stand-in for the TalkingData analytics SDK: logs each call and records it in CALLS, e.g. "onLogin(id,REGISTERED,name)"
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Every method here only writes its call to the Android log and to CALLS, unlike TalkingData's
 * TCAgent, which reports these events to its analytics service.
 */
public class TCAgent {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    // 记录调用：方法名(参数,...)
    private static void record(String method, Object... args) {
        StringBuilder sb = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            sb.append(i == 0 ? "" : ",").append(args[i]);
        }
        String call = sb.append(')').toString();
        Log.d("TCAgent", call);
        CALLS.add(call);
    }

    public static void init(Context context, String appId, String channelId) {
        record("init", appId, channelId);
    }

    public static void onRegister(String profileId, TDProfile.ProfileType type, String name) {
        record("onRegister", profileId, type, name);
    }

    public static void onLogin(String profileId, TDProfile.ProfileType type, String name) {
        record("onLogin", profileId, type, name);
    }

    public static void onPageStart(Context context, String pageName) {
        record("onPageStart", pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("onPageEnd", pageName);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> kv) {
        record("onEvent", eventId, label, kv);
    }

    public static void onPlaceOrder(String orderId, int amount, String currencyType) {
        record("onPlaceOrder", orderId, amount, currencyType);
    }

    public static void onOrderPaySucc(String orderId, int amount, String currencyType, String paymentType) {
        record("onOrderPaySucc", orderId, amount, currencyType, paymentType);
    }
}
