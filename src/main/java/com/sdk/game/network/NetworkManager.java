/*
 * Sends every SDK API call as a url-encoded form POST and delivers a parsed JsonResult back on the
 * main thread. Each public method builds its form with params, which always starts with the common
 * product, channel, device, user and SDK-version fields, then hands the path, form and expected
 * data class to post. post runs each request on one shared background thread, so calls execute in
 * the order they were issued. Gson parses the body into a JsonResult of that class, and success or
 * failure is posted to the main looper. A few methods wrap the caller's callback so they can
 * update SDKService state first.
 */
package com.sdk.game.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdk.game.SDKService;
import com.sdk.game.bean.ConsumeRecordBean;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.PrivacyConfigBean;
import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.bean.UserExtraData;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.config.Constans;
import com.sdk.game.listener.InitSDKListener;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.LogUtil;
import com.sdk.game.utils.ParamConfigUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：表单 POST 到 Constans.SDK_BASE_URL + path，后台线程执行，回调在主线程
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";
    private static NetworkManager mNetworkManager;
    /**
     * There is one worker thread, so requests never overlap and a slow request delays every later
     * one.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private final Context mContext;

    private NetworkManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the first
        // Activity passed in.
        mContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (mNetworkManager == null) {
            mNetworkManager = new NetworkManager(context);
        }
        return mNetworkManager;
    }

    /**
     * 隐私协议配置
     */
    public void getPrivacyConfig(SDKNetCallBack callBack) {
        post("/sdk/privacy", params(), PrivacyConfigBean.class, callBack);
    }

    /**
     * 初始化数据：保存初始化参数，关闭加载框，执行 onClickListener 后回调初始化成功
     */
    public void InitAllData(final InitSDKListener initSDKListener, final View.OnClickListener onClickListener) {
        post("/sdk/init", params(), InitBean.class, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // State is written before any listener runs, so code triggered by onClickListener
                // or onInitSuccess already sees isSDKInit true and mInitParam set.
                SDKService.mInitParam = (InitBean) obj.getData();
                SDKService.isSDKInit = true;
                // One-key login is shown only when the server returns exactly 1.
                SDKService.isShowOnekeyLogin = SDKService.mInitParam.getIsOneKeyLogin() == 1;
                Dialogs.dismissProgressDialog();
                // The click listener is called with a null view and runs before onInitSuccess.
                onClickListener.onClick(null);
                initSDKListener.onInitSuccess();
            }

            @Override
            public void onFail(String jsonResult) {
                // Failure also dismisses the progress dialog, then reports the message from post,
                // which is either the server's msg or the network error text.
                Dialogs.dismissProgressDialog();
                initSDKListener.onInitFail(jsonResult);
            }
        });
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String phone, SDKNetCallBack callBack) {
        post("/sdk/sms/send", params("phone", phone), Object.class, callBack);
    }

    public void accountRegister(String account, String password, SDKNetCallBack callBack) {
        post("/sdk/register/account", params("account", account, "password", password),
                UserInfoBean.class, callBack);
    }

    public void phoneRegister(String phone, String code, String password, SDKNetCallBack callBack) {
        post("/sdk/register/phone", params("phone", phone, "code", code, "password", password),
                UserInfoBean.class, callBack);
    }

    public void accountLogin(String account, String password, SDKNetCallBack callBack) {
        post("/sdk/login/account", params("account", account, "password", password), UserInfoBean.class, callBack);
    }

    public void smsLogin(String phone, String code, SDKNetCallBack callBack) {
        post("/sdk/login/sms", params("phone", phone, "code", code), UserInfoBean.class, callBack);
    }

    public void visitorLogin(SDKNetCallBack callBack) {
        post("/sdk/login/visitor", params(), UserInfoBean.class, callBack);
    }

    public void resetPassword(String phone, String code, String password, SDKNetCallBack callBack) {
        post("/sdk/password/reset", params("phone", phone, "code", code, "password", password),
                Object.class, callBack);
    }

    /**
     * 实名认证，返回更新后的用户信息
     */
    public void realName(String realName, String idCard, SDKNetCallBack callBack) {
        post("/sdk/realname", params("realName", realName, "idCard", idCard), UserInfoBean.class, callBack);
    }

    public void selectSubUser(long subUserId, SDKNetCallBack callBack) {
        // Ids travel as strings, so the long is turned into its decimal text here.
        post("/sdk/sub/select", params("subUserId", "" + subUserId), UserInfoBean.SubUserResponse.class, callBack);
    }

    public void addSubUser(String subUserName, SDKNetCallBack callBack) {
        post("/sdk/sub/add", params("subUserName", subUserName), UserInfoBean.SubUserResponse.class, callBack);
    }

    public void modifyNickname(String nickName, SDKNetCallBack callBack) {
        post("/sdk/nickname", params("nickName", nickName), Object.class, callBack);
    }

    /**
     * 绑定手机号，返回更新后的用户信息
     */
    public void bindPhone(String phone, String code, SDKNetCallBack callBack) {
        post("/sdk/phone/bind", params("phone", phone, "code", code), UserInfoBean.class, callBack);
    }

    /**
     * 刷新用户信息，更新 SDKService.mUserInfoBean 并保留本地保存的密码
     */
    public void refreshUserInfo(String userId, final SDKNetCallBack callBack) {
        // The userId argument uses the same key as the common field, so it overwrites the current
        // user's id in the form while keeping that field's original position in the map.
        post("/sdk/user/info", params("userId", userId), UserInfoBean.class, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                UserInfoBean userInfoBean = (UserInfoBean) obj.getData();
                // The local password is carried over to the fresh bean. If either bean is null the
                // global user is left unchanged, but the caller still gets onSuccess.
                if (userInfoBean != null && SDKService.mUserInfoBean != null) {
                    userInfoBean.setUserPassword(SDKService.mUserInfoBean.getUserPassword());
                    SDKService.mUserInfoBean = userInfoBean;
                }
                callBack.onSuccess(obj);
            }

            @Override
            public void onFail(String jsonResult) {
                callBack.onFail(jsonResult);
            }
        });
    }

    /**
     * 上报角色数据
     */
    public void sumbitUserInfo(UserExtraData data) {
        // A null callback makes this fire-and-forget: post still sends the request and drops the
        // result. Values go as given, so a non-numeric roleLevel such as abc is sent unchanged.
        post("/sdk/role/submit", params("dataType", "" + data.getDataType(), "roleID", data.getRoleID(),
                "roleName", data.getRoleName(), "roleLevel", data.getRoleLevel(), "serverID", data.getServerID(),
                "serverName", data.getServerName()), Object.class, null);
    }

    /**
     * 上报游戏登出
     */
    public void userSubmitLoginout(String gameUniqueId, String userType) {
        post("/sdk/loginout", params("gameUniqueId", gameUniqueId, "userType", userType), Object.class, null);
    }

    /**
     * 创建订单，payChannel 1 支付宝 2 微信
     */
    public void createOrder(SDKGameParams gameParams, int payChannel, SDKNetCallBack callBack) {
        post("/sdk/order/create", params("goodsId", gameParams.getProductId(), "goodsName", gameParams.getProductName(),
                "price", "" + gameParams.getPrice(), "cpOrderId", gameParams.getCpOrderId(),
                "payChannel", "" + payChannel), ConsumeRecordBean.class, callBack);
    }

    /**
     * 公共参数加上成对的 key, value
     */
    private Map<String, String> params(String... keyValues) {
        // LinkedHashMap keeps insertion order, so the form always starts with the common fields
        // and the extra pairs follow in call order.
        Map<String, String> p = new LinkedHashMap<>();
        p.put("productId", "" + ParamConfigUtil.getParamInt(mContext, "SDK_PRODUCT_ID"));
        p.put("channelId", "" + ParamConfigUtil.getParamInt(mContext, "SDK_CHANNEL_ID"));
        p.put("deviceId", SDKService.deviceId);
        p.put("userId", SDKService.mUserInfoBean == null ? "" : "" + SDKService.mUserInfoBean.getUserId());
        p.put("sdkVersion", Constans.SDK_VERSION);
        // keyValues must alternate key and value and have even length; an odd count makes
        // keyValues[i + 1] throw. A key equal to a common one replaces its value, e.g.
        // params("userId", "42") sends userId=42.
        for (int i = 0; i < keyValues.length; i += 2) {
            p.put(keyValues[i], keyValues[i + 1]);
        }
        return p;
    }

    private void post(final String path, final Map<String, String> params, final Class<?> dataClass, final SDKNetCallBack callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // result stays null when the request or parsing throws, and error then holds the
                // network error text instead of the server msg.
                JsonResult<Object> result = null;
                String error;
                try {
                    String body = request(Constans.SDK_BASE_URL + path, params);
                    LogUtil.d(TAG, path + " -> " + body);
                    // Builds the runtime type JsonResult<dataClass> so Gson fills data with the
                    // class the caller expects, e.g. UserInfoBean for the login calls.
                    Type type = TypeToken.getParameterized(JsonResult.class, dataClass).getType();
                    result = mGson.fromJson(body, type);
                    // Gson yields null for an empty body, and that case is reported as a network
                    // error.
                    error = result == null ? "网络异常" : result.getMsg();
                } catch (Exception e) {
                    LogUtil.e(TAG, path + " : " + e);
                    error = "网络异常，请稍后重试";
                }
                final JsonResult<Object> answer = result;
                final String message = error;
                // The request has already been sent at this point; a null callback only skips
                // delivery.
                if (callBack == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success requires a parsed result with code 0. Any other code goes to
                        // onFail with the server's msg, e.g. code 1 calls onFail(msg).
                        if (answer != null && answer.getCode() == 0) {
                            callBack.onSuccess(answer);
                        } else {
                            callBack.onFail(message);
                        }
                    }
                });
            }
        });
    }

    private static String request(String url, Map<String, String> params) throws Exception {
        // Keys are written raw and only values are URL-encoded in UTF-8, with null values sent as
        // empty strings, e.g. {a="x y", b=null} becomes a=x+y&b=.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each time out after 10 seconds, and the resulting exception is
        // caught in post.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // For a status of 400 or above getInputStream throws, so those replies also end in the
        // network error text.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int n;
            while ((n = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
