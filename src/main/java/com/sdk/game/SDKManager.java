/*
 * Acts as the single entry point a game calls into: a lazily created singleton that remembers the
 * last Activity it was given and routes each call to shared state in SDKService, NetworkManager
 * and several analytics managers. Startup runs in a fixed order. onAppCreate is called from the
 * Application. initSDK(Activity, listener) then fetches the privacy config and may show a privacy
 * dialog. After that, the no-argument initSDK checks runtime permissions, resolves a device id,
 * starts SDKService and loads init data through initData. Login, pay, real-name and logout calls
 * check SDKService flags before acting, and onRequestPermissionsResult must be forwarded from the
 * host Activity so that a permission grant resumes initialization.
 */
package com.sdk.game;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.PrivacyConfigBean;
import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.bean.UserExtraData;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.buoy.FloatViewImp;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.event.CloseAllEvent;
import com.sdk.game.listener.InitSDKListener;
import com.sdk.game.listener.OnLoginListener;
import com.sdk.game.listener.OnPayListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.DeviceIdUtils;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.LogUtil;
import com.sdk.game.utils.ParamConfigUtil;
import com.sdk.game.utils.PermissionUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.ox.face.OxClientEntry;

/**
 * SDK操作管理类
 */
public class SDKManager {
    String TAG = "SDKManager";
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult resumes initialization
     * only for results that carry this code.
     */
    private static int mRequestCode = 10000;
    private static SDKManager mSDKManager;
    private Activity mActivity;
    /**
     * Static so other classes can reach it; initSDK stores it and setOnLogout calls its onLogout.
     */
    public static InitSDKListener mInitSDKListener;
    /**
     * Stored by pay just before the payment screen opens.
     */
    public static OnPayListener mOnPayListener;
    /**
     * Stored by login once the init check has passed.
     */
    public static OnLoginListener onLoginListener;
    private UserExtraData userExtraData;
    /**
     * Checked only on Android M and later, by verifyStoragePermissions.
     */
    private String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Reused across checks and cleared at the start of each verifyStoragePermissions call, so it
     * holds only the permissions still missing.
     */
    List<String> permissionList = new ArrayList<>();
    /**
     * Passed to SDKService.startService; it may be filled early and asynchronously by onAppCreate
     * on Q and later, in which case initSDK skips its own supplier lookup.
     */
    private String deviceId;

    private SDKManager() {
    }

    /**
     * Lazy singleton; the method is synchronized so concurrent first calls create only one
     * instance.
     */
    public static final synchronized SDKManager getInstance() {

        if (mSDKManager == null) {
            mSDKManager = new SDKManager();
        }
        return mSDKManager;

    }

    /**
     * On Android Q and later it starts the supplier device-id lookup early so deviceId may already
     * be set when initSDK runs; a failure leaves it empty and initSDK asks again.
     */
    public void onAppCreate(Application application) {
        //GDT动作管理类初始化
        GDTActionSDKManager.getInstance().init(application);
        //获取补充设备标识
        DeviceIdUtils.initDeviceId(application);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DeviceIdUtils.getSupplierDeviceId(application, new DeviceIdUtils.OnSupplierDeviceIdListener() {
                @Override
                public void onSuccess(String idSupplier) {
                    deviceId = idSupplier;
                }

                @Override
                public void onFailed(int code, String message) {

                }
            });
        }
    }


    /**
     * 申请权限
     */
    public boolean verifyStoragePermissions(Activity activity) {
        permissionList.clear();
        for (String permission : PERMISSIONS_STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (permissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            return true;
        } else {//请求权限方法
            // Returning false means a system request is pending; the caller stops, and
            // onRequestPermissionsResult later re-enters initSDK.
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), mRequestCode);
            return false;
        }
    }

    /**
     * 初始化SDK
     */
    public final void initSDK(Activity activity, final InitSDKListener initLis) {
        // Assigns the static listener field through this, so a later initSDK call replaces it for
        // every reader.
        this.mInitSDKListener = initLis;
        mActivity = activity;
        //初始化数据库
        LitePal.initialize(activity);
        Ry.init(activity);
        // A progress dialog covers the privacy config request; success, failure and the dialog
        // path all end in the no-argument initSDK.
        Dialogs.showProgressDialog(activity, false);
        //隐私协议授权查询
        NetworkManager.getInstance(activity).getPrivacyConfig(new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {

                PrivacyConfigBean privacyConfigBean = (PrivacyConfigBean) obj.getData();
                // The privacy dialog appears only when the config exists, isOpenPrivacy is 1 and
                // the stored isShowPrivacy flag (default true) is still set; otherwise
                // initialization continues at once.
                if (privacyConfigBean != null && privacyConfigBean.getIsOpenPrivacy() == 1 && PreferencesUtil.getBoolean(mActivity, "coupon_gift", "isShowPrivacy", true)) {
                    Dialogs.showPrivacyConfig(activity, privacyConfigBean, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Initialization continues only after the user clicks in the privacy
                            // dialog.
                            initSDK();
                        }
                    });
                } else {
                    initSDK();
                }
            }

            @Override
            public void onFail(String jsonResult) {
                initSDK();
            }
        });

    }

    /**
     * Second stage of initialization, reached after the privacy step and again after permissions
     * are granted. It picks a device id by API level: below Q it uses the IMEI from
     * PermissionUtil, and on Q and later the supplier id, with a pseudo id as fallback. Every path
     * then starts SDKService and calls initData. Crash reporting is set up at the end of every run
     * that passes the permission check, even while the device id is still being fetched.
     */
    public final void initSDK() {
        // On M and later, missing permissions trigger a request and this run stops here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !verifyStoragePermissions(mActivity)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            deviceId = PermissionUtil.getImeil(mActivity);
            LogUtil.e("SDK", "获取补充设备标识成功，deviceId为：" + deviceId);
            SDKService.startService(mActivity, deviceId);
            initData(mActivity, mInitSDKListener);
        } else if (TextUtils.isEmpty(deviceId)) {
            DeviceIdUtils.getSupplierDeviceId(mActivity, new DeviceIdUtils.OnSupplierDeviceIdListener() {
                @Override
                public void onSuccess(String s) {
                    deviceId = s;
                    LogUtil.e("SDK", "获取补充设备标识成功，deviceId为：" + deviceId);
                    SDKService.startService(mActivity, deviceId);
                    initData(mActivity, mInitSDKListener);
                }

                @Override
                public void onFailed(int code, String message) {
                    LogUtil.e("SDK", "获取补充设备标识失败，失败原因为：" + message);
                    // The pseudo id fallback is used only if SDKService has not already marked a
                    // device id as obtained.
                    if (!SDKService.isDeviceIdSuccess) {
                        deviceId = PermissionUtil.getUniquePsuedoID();
                        SDKService.startService(mActivity, deviceId);
                        initData(mActivity, mInitSDKListener);
                    }
                }
            });
        } else {
            // Reached when onAppCreate already stored a supplier id.
            SDKService.startService(mActivity, deviceId);
            initData(mActivity, mInitSDKListener);
        }
        //初始化bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mActivity);
        // The channel joins two configured integers with a bar, e.g. product 12 and channel 3 give
        // "12|3".
        strategy.setAppChannel(ParamConfigUtil.getParamInt(mActivity, "SDK_PRODUCT_ID") + "|" + ParamConfigUtil.getParamInt(mActivity, "SDK_CHANNEL_ID")); //设置渠道
        strategy.setDeviceID(PermissionUtil.getImeil(mActivity));
        strategy.setAppVersion(PermissionUtil.getSystemVersion());
        strategy.setAppPackageName(mActivity.getPackageName());
        CrashReport.initCrashReport(mActivity, "YOUR_BUGLY_APP_ID", false, strategy);
    }


    /**
     * Shows a progress dialog and asks NetworkManager to load all init data. The click listener
     * handed to InitAllData is the continuation it calls back into: it starts the analytics
     * managers and the notice dialog, and it starts OxSdkManager when one-key login is enabled.
     */
    public void initData(Activity activity, final InitSDKListener initLis) {

        Dialogs.showProgressDialog(activity, false);
        NetworkManager.getInstance(activity).InitAllData(initLis, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TrackingIoManager.getInstance().init(activity);
                RangersAppLogManager.getInstance().init(activity);
                MonitorSdkManager.getInstance().init(activity);
                // TalkingDataSdkManager.init reads its settings from SDKService.mInitParam.
                TalkingDataSdkManager.getInstance().init(activity);
                Dialogs.showNoticeDialog(mActivity, false);

                if (SDKService.isShowOnekeyLogin) {
                    OxSdkManager.init(mActivity, new OxSdkManager.OxSdkInitListener() {
                        @Override
                        public void onOxSdkInitSuccess() {

                        }

                        @Override
                        public void onOxSdkInitFail(String code, String msg) {
                            // A failed Ox init clears the one-key login flag in SDKService.
                            SDKService.isShowOnekeyLogin = false;
                        }
                    });
                }
            }
        });

    }

    /**
     * 登录
     */
    public final void login(Activity activity, OnLoginListener onLoginListener) {
        // login, pay, commitSDKGameData and initSDK each record the Activity they get; exit,
        // showFloat, hideFloat and setOnLogout use the most recent one.
        mActivity = activity;
        if (!SDKService.isSDKInit) {

            AppUtil.show(activity, "请先初始化");
            return;
        }


        //百度sdk隐私协议检测调用
        BaiDuActionSDKManager.getInstance().PrivacyStatus(1);
        // The listener is replaced only after the init check passes, so a rejected call keeps the
        // previous one.
        this.onLoginListener = onLoginListener;
        LogUtil.d("sdk", "初次登录");
        // 显示登录 dialog

        LoginDialogActivity.newInstance(activity);

    }


    /**
     * 支付
     */
    public final void pay(Activity activity, SDKGameParams SDKGameParams, OnPayListener onPayListener) {
        mActivity = activity;
        // Payment needs a logged-in user (SDKService.mUserInfoBean set); there is no separate init
        // check here.
        if (SDKService.mUserInfoBean == null) {
            AppUtil.show(activity, "未登录");
            return;
        }
        this.mOnPayListener = onPayListener;
        SDKActivity.newInstance(activity, SDKGameParams);

    }


    /**
     * 上传游戏数据接口
     */
    public final void commitSDKGameData(Activity activity, UserExtraData SDKGameData) {
        mActivity = activity;
        // Type 4 is a level-up and type 2 a role creation, per the inline comments; any other type
        // skips the events but is still stored and submitted.
        if (SDKGameData.getDataType() == 4) { //角色升级
            TrackingIoManager.getInstance().event("event_2");
            TalkingDataSdkManager.getInstance().onEvent(activity, SDKGameData.getRoleLevel(), SDKGameData.getServerID(), SDKGameData.getServerName());

            // A role level that is not a plain integer, such as "Lv.5", makes parseInt throw, and
            // the catch reports level 1 instead.
            try {
                MonitorSdkManager.getInstance().onGameUpgradeRole(Integer.parseInt(SDKGameData.getRoleLevel()));
                RangersAppLogManager.getInstance().onEventUpdateLevel(Integer.parseInt(SDKGameData.getRoleLevel()));

            } catch (Exception e) {
                RangersAppLogManager.getInstance().onEventUpdateLevel(1);
                MonitorSdkManager.getInstance().onGameUpgradeRole(1);
            }

        } else if (SDKGameData.getDataType() == 2) { //创建角色
            RangersAppLogManager.getInstance().onEventCreateGameRole(SDKGameData.getRoleID());

            MonitorSdkManager.getInstance().onGameCreateRole(SDKGameData.getRoleName());
            TrackingIoManager.getInstance().event("event_1");
            TalkingDataSdkManager.getInstance().onEvent(activity, SDKGameData.getRoleLevel(), SDKGameData.getServerID(), SDKGameData.getServerName());
        }

        // Kept for getUserExtraData, which returns null until the first submission.
        userExtraData = SDKGameData;

        NetworkManager.getInstance(activity).sumbitUserInfo(userExtraData);

    }

    public UserExtraData getUserExtraData() {

        if (userExtraData != null) {
            return userExtraData;
        }
        return null;
    }

    /**
     * 注销接口
     */
    public final void logout() {
        // Passing false also turns off the quick-login preference; setOnLogout(true) keeps it.
        setOnLogout(false);

    }


    /**
     * 退出游戏
     */
    public final void exit() {
        // With no Activity recorded, the process ends at once without asking.
        if (mActivity == null) {
            System.exit(0);
            return;
        }

        AlertDialog mAlertDialog = new AlertDialog.Builder(mActivity).setTitle("退出游戏").setCancelable(true)
                .setMessage("是否退出游戏?")
                .setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // On confirm, the float is removed, the logon flag is cleared, trackers
                        // and the Ox client are shut down, and the Activity finishes before
                        // System.exit ends the process.
                        FloatViewImp.getInstance(mActivity).removeFloat();

                        SDKService.isSDKLogon = false;

                        TrackingIoManager.getInstance().exitSdk();
                        MonitorSdkManager.getInstance().onPagePause(mActivity);

                        OxClientEntry.deinit();
                        mActivity.finish();
                        System.exit(0);
                    }
                }).setNeutralButton("返回游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        mAlertDialog.show();

    }


    /**
     * 退出游戏
     */
    public final void exit(final View.OnClickListener onClickListener) {
        // The caller's listener runs with a null View. With no Activity recorded it runs right
        // away and the method returns without ending the process; otherwise it runs on confirm,
        // before the SDK cleanup and System.exit.
        if (mActivity == null) {
            onClickListener.onClick(null);
            Log.e("DCSDK", "联运 ----System.exit:执行了");
            return;
        }

        AlertDialog mAlertDialog = new AlertDialog.Builder(mActivity).setTitle("退出游戏").setCancelable(true)
                .setMessage("是否退出游戏?")
                .setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("DCSDK", "联运 ----System.exit:执行了");

                        SDKService.isSDKLogon = false;


                        onClickListener.onClick(null);
                        TrackingIoManager.getInstance().exitSdk();
                        MonitorSdkManager.getInstance().onPagePause(mActivity);

                        FloatViewImp.getInstance(mActivity).removeFloat();

                        OxClientEntry.deinit();
                        mActivity.finish();
                        System.exit(0);
                    }
                }).setNeutralButton("返回游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        mAlertDialog.show();


    }


    /**
     * 绑定身份证接口
     */
    public final void setBindIdCard(Activity activity) {

        // Checks run in order (init, login, already verified); only a user with an empty id card
        // reaches SDKActivity with argument 3.
        if (!SDKService.isSDKInit) {
            AppUtil.show(activity, "请先初始化");
            return;
        }


        if (SDKService.mUserInfoBean == null) {
            AppUtil.show(activity, "请先登录");
            return;
        }

        if (!TextUtils.isEmpty(SDKService.mUserInfoBean.getIdCard())) {
            AppUtil.show(activity, "用户已认证过");
            return;
        }
        SDKActivity.newInstance(activity, 3);

    }


    /**
     * 回显浮标的接口
     */
    public final void showFloat() {
        // Does nothing until an Activity has been recorded. Besides showing the float, it reports
        // resume and page start to the analytics managers.
        if (mActivity != null) {

            RangersAppLogManager.getInstance().onResume(mActivity);
            //GDT广告统计
            GDTActionSDKManager.getInstance().logAction();

            FloatViewImp.getInstance(mActivity).showFloat();
            TalkingDataSdkManager.getInstance().onPageStart(mActivity, "onResume");
        }
    }


    /**
     * 隐藏浮标的接口
     */
    public final void hideFloat() {
        // Mirror of showFloat: hides the float and reports pause and page end.
        if (mActivity != null) {
            FloatViewImp.getInstance(mActivity).hideFloat();
            RangersAppLogManager.getInstance().onPause(mActivity);

            TalkingDataSdkManager.getInstance().onPageEnd(mActivity, "onPause");
        }
    }

    /**
     * Does nothing before an Activity is recorded. It clears the logged-in user and the logon
     * flag, posts CloseAllEvent(true) on the default EventBus, calls the init listener's onLogout,
     * and sets the Rangers user id to the string "null". true keeps the quick-login preference;
     * false turns it off.
     */
    public void setOnLogout(boolean swithchTrumpet) {
        if (mActivity == null)
            return;
        FloatViewImp.getInstance(mActivity).removeFloat();
        SDKService.mUserInfoBean = null;
        SDKService.isSDKLogon = false;
        EventBus.getDefault().post(new CloseAllEvent(true));
        //账号注销回调执行
        if (mInitSDKListener != null) {
            mInitSDKListener.onLogout();
        }
        RangersAppLogManager.getInstance().setUserUniqueID("null");
        if (!swithchTrumpet) {
            PreferencesUtil.saveisShowQuikLogin(mActivity, false);
        }
    }


    /**
     * Same checks and target as setBindIdCard.
     */
    public void realNameRegister(Activity activity) {

        if (!SDKService.isSDKInit) {
            AppUtil.show(activity, "请先初始化");
            return;
        }


        if (SDKService.mUserInfoBean == null) {
            AppUtil.show(activity, "请先登录");
            return;
        }

        if (!TextUtils.isEmpty(SDKService.mUserInfoBean.getIdCard())) {
            AppUtil.show(activity, "用户已认证过");
            return;
        }
        SDKActivity.newInstance(activity, 3);

    }

    /**
     * Requires init and a logged-in user, then forwards both values to the server through
     * NetworkManager.
     */
    public void collectionLoginout(Activity activity, String gameUniqueId, String userType) {
        if (!SDKService.isSDKInit) {
            AppUtil.show(activity, "请先初始化");
            return;
        }


        if (SDKService.mUserInfoBean == null) {
            AppUtil.show(activity, "请先登录");
            return;
        }
        NetworkManager.getInstance(activity).userSubmitLoginout(gameUniqueId, userType);

    }

    /**
     * 动态权限检查
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 请求结果
     */

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        //百度sdk权限结果回调
        BaiDuActionSDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with any other request code go only to BaiDuActionSDKManager above.
        if (mRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;
            for (int grantResult : grantResults) {
                // An empty result array counts as all granted and re-runs initSDK(), which checks
                // the permissions again.
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            // A single denial is enough to show a message, finish the Activity and end the
            // process; otherwise initSDK runs again and re-checks the permissions.
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                AppUtil.show(mActivity, "权限授权失败");
                mActivity.finish();
                System.exit(0);
            } else {
                //权限授权成功，进入app
                initSDK();

            }
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Reads the shared flag in SDKService rather than state kept here.
     */
    public boolean isInit() {
        return SDKService.isSDKInit;
    }

    public boolean isInitLogon() {
        return SDKService.isSDKLogon;
    }
}
