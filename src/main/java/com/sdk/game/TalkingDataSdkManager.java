/*
 * Wraps TalkingData's TCAgent so that tracking calls pass through only after a successful init.
 * init scans SDKService.mInitParam's tF list for the entry with platform id 3 and takes its JSON
 * config and channel status. It starts TCAgent only when that config is present, the status is not
 * 1, and both TALKING_APPID and TALKING_CHANNELID are found. Every other method checks
 * isInitTalkingSdk first and returns silently when it is false.
 */
package com.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sdk.game.bean.InitBean;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TalkingData渠道对接管理类
 */
public class TalkingDataSdkManager {

    private static TalkingDataSdkManager mTalkingDataSdkManager;
    private String appid;
    private String channllId;
    private String jsonParam;
    /**
     * Gate read by every tracking method; it stays false until init completes.
     */
    private boolean isInitTalkingSdk = false;
    /**
     * Copied from the matching tF entry; the value 1 stops init.
     */
    private int tfChannelStatus = 0;

    private TalkingDataSdkManager() {
    }

    public static final synchronized TalkingDataSdkManager getInstance() {

        if (mTalkingDataSdkManager == null) {
            mTalkingDataSdkManager = new TalkingDataSdkManager();
        }
        return mTalkingDataSdkManager;

    }


    /**
     * 初始化TalkingData SDK
     */
    public void init(Activity mActivity) {

        List<InitBean.OtherSubmitSDK> tfList = SDKService.mInitParam.gettFList();

        // If several entries have platform id 3, the last one wins; if none does, jsonParam keeps
        // its earlier value (null at first).
        for (int i = 0; i < tfList.size(); i++) {
            if (tfList.get(i).getTfPlatformId() == 3) {
                jsonParam = tfList.get(i).getTfConfigParam();
                tfChannelStatus = tfList.get(i).getTfChannelStatus();
            }
        }
        if (TextUtils.isEmpty(jsonParam) || tfChannelStatus == 1) {
            isInitTalkingSdk = false;
            return;
        }


        // A missing key throws JSONException, which is caught here; the field then keeps its
        // earlier value and the emptiness check below decides.
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            appid = jsonObject.getString("TALKING_APPID");
            channllId = jsonObject.getString("TALKING_CHANNELID");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(appid)
                || TextUtils.isEmpty(channllId)) {
            isInitTalkingSdk = false;
            return;
        }
        isInitTalkingSdk = true;
        TCAgent.init(mActivity, appid, channllId);

    }

    // 在完成账号注册/登录流程后调用此方法进行注册/登录统计
    public void onRegister(String profileID, TDProfile.ProfileType type, String name) {
        if (!isInitTalkingSdk)
            return;

        TCAgent.onRegister(profileID, type, name);

    }

    //登录账号后调用此方法进行注册/登录统计
    public void onLogin(String profileID, TDProfile.ProfileType type, String name) {
        if (!isInitTalkingSdk)
            return;

        TCAgent.onLogin(profileID, type, name);

    }


    //统计游戏进入页面时间
    public void onPageStart(Context ctx, String pageName) {
        if (!isInitTalkingSdk)
            return;

        TCAgent.onPageStart(ctx, pageName);

    }

    //统计退出页面时间
    public void onPageEnd(Context ctx, String pageName) {
        if (!isInitTalkingSdk)
            return;

        TCAgent.onPageEnd(ctx, pageName);
    }


    //统计关键事件
    public void onEvent(Context ctx, String level, String serverId, String serverName) {

        if (!isInitTalkingSdk)
            return;

        // Role level, server id and server name go under Chinese labels and are sent as one
        // "submit" event.
        Map<String, Object> kv = new HashMap<String, Object>();

        kv.put("角色等级", level);
        kv.put("区服id", serverId);
        kv.put("区服昵称", serverName);


        TCAgent.onEvent(ctx, "数据提交", "submit", kv);
    }

    //订单信息
    public void onPlaceOrder(String orderId, int amount, String currencyType) {
        if (!isInitTalkingSdk)
            return;
        TCAgent.onPlaceOrder(orderId, amount, currencyType);
    }


    //支付成功调用
    public void onOrderPaySucc(String orderId, int amount, String currencyType, String paymentType) {
        if (!isInitTalkingSdk)
            return;
        TCAgent.onOrderPaySucc(orderId, amount, currencyType, paymentType);

    }


}
