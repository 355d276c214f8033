/*
 * Builds and chains the SDK's modal dialogs: password, SMS and visitor login, account and phone
 * registration, real-name entry, sub-account selection, progress, payment, notices, adverts,
 * coupons, gifts, tips and privacy consent. Each login or registration dialog hands a holder a
 * UserCallBack. On success the callback records loginType and calls loginReuslt, which checks the
 * response signature, saves the user and opens either the ID-card dialog or sub-account selection.
 * loginSuccessStatus reports analytics, refreshes the user and chains the notice, advert and
 * phone-binding prompts. Shared static state is loginType, the sDialogs registry that cleanDialog
 * empties, the single progress dialog and the debounce timestamp.
 */
package com.sdk.game.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sdk.game.BaiDuActionSDKManager;
import com.sdk.game.CommonDialog;
import com.sdk.game.GDTActionSDKManager;
import com.sdk.game.MonitorSdkManager;
import com.sdk.game.RangersAppLogManager;
import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.TalkingDataSdkManager;
import com.sdk.game.TrackingIoManager;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.bean.GameGiftPackageBean;
import com.sdk.game.bean.InfoData;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.NoticeInfo;
import com.sdk.game.bean.PrivacyConfigBean;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.buoy.FloatViewImp;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.event.CloseAllEvent;
import com.sdk.game.holder.AccountRegisterHolder;
import com.sdk.game.holder.AddTrumpetHolder;
import com.sdk.game.holder.ForgetThePasswordHolder;
import com.sdk.game.holder.IdCardHolder;
import com.sdk.game.holder.LoginHolder;
import com.sdk.game.holder.LoginIssueHolder;
import com.sdk.game.holder.ModifyNicknamesHolder;
import com.sdk.game.holder.PayHoler;
import com.sdk.game.holder.PhoneRegisterHolder;
import com.sdk.game.holder.SelectTrumpetHolder;
import com.sdk.game.holder.SmsLoginHolder;
import com.sdk.game.holder.VisitorLoginHolder;
import com.sdk.game.listener.OnLoginListener;
import com.sdk.game.network.NetworkManager;
import com.tendcloud.tenddata.TDProfile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Marks the class as targeting API 16, the level that added View.setBackground, which several
 * buttons below use.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Dialogs {

    /**
     * Time in milliseconds of the last loginSuccessStatus call that was accepted. It is updated
     * only when a call passes the one-second check, so dropped calls do not push the window
     * forward.
     */
    private static long lastTime;
    /**
     * Login, registration, ID-card, sub-account and privacy dialogs are appended here so that
     * cleanDialog can dismiss them together. Notice, advert, tip, coupon, gift and progress
     * dialogs are never added. Dismissing one dialog does not remove it, so the list keeps closed
     * dialogs until cleanDialog clears it.
     */
    public static ArrayList<CommonDialog> sDialogs = new ArrayList<>();

    /**
     * Each success callback writes this just before it calls loginReuslt, and loginSuccessStatus
     * reads it later to choose analytics events. Whichever path succeeded last decides the value.
     */
    public static int loginType;//0:账号登录  1.注册  2.游客登录  3.短信登录
    /**
     * Holds at most one progress dialog. showProgressDialog replaces it, and both
     * dismissProgressDialog variants set it back to null after closing it.
     */
    private static Dialog mProgressDialog;
    /**
     * 登录框
     *
     * @param activity
     * @param onListener
     */
    public static void showLogin(final Activity activity, final OnLoginListener onListener) {
        // Not cancelable by the back key or an outside touch, so the holder's callbacks are the
        // only way to leave this dialog.
        final CommonDialog loginDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_login)
                .setGravity(Gravity.CENTER).setCancelable(false).create();
        loginDialog.show();
        // Maps holder actions to next steps. Success records an account login (type 0) and hands
        // off to loginReuslt. Failure shows a toast and forwards the message to the listener.
        // Register replaces this dialog with phone registration. Forgot-password and visitor login
        // open on top of this dialog.
        new LoginHolder(loginDialog.getView(Ry.id.sdkn_login_root), activity, "", "", new UserCallBack() {
            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                loginType = 0;
                loginReuslt(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFile(jsonResult);
            }

            @Override
            public void onToRegister() {
                // Dismissed before phone registration opens, so only the registration dialog stays
                // on screen.
                loginDialog.dismiss();
                showPhoneRegist(activity, onListener);
            }

            @Override
            public void onToForgetPassword() {
                // This dialog stays open underneath, so closing the forgot-password dialog brings
                // the user back here.
                showForgetThePassword(activity);
            }

            @Override
            public void onCancel() {
                // Only closes the dialog; no cancel event reaches onListener, unlike the SMS
                // dialog's cancel.
                loginDialog.dismiss();
            }

            @Override
            public void onToVisitorLogon() {
                showVisitorLogin(activity, onListener);
            }
        });
        // Tracked so that cleanDialog closes it, both when SMS login opens and after a login
        // succeeds.
        sDialogs.add(loginDialog);
    }

    /**
     * Same flow and callbacks as showLogin, with a different layout and root view id. A change to
     * one callback set usually has to be made in the other as well.
     */
    public static void showNewLogin(final Activity activity, final OnLoginListener onListener){
        final CommonDialog loginDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_new_login)
                .setGravity(Gravity.CENTER).setCancelable(false).create();
        loginDialog.show();
        new LoginHolder(loginDialog.getView(Ry.id.sdkn_new_login_root), activity, "", "", new UserCallBack() {
            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                loginType = 0;
                loginReuslt(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFile(jsonResult);
            }

            @Override
            public void onToRegister() {
                loginDialog.dismiss();
                showPhoneRegist(activity, onListener);
            }

            @Override
            public void onToForgetPassword() {
                showForgetThePassword(activity);
            }

            @Override
            public void onCancel() {
                loginDialog.dismiss();
            }

            @Override
            public void onToVisitorLogon() {
                showVisitorLogin(activity, onListener);
            }
        });
        sDialogs.add(loginDialog);
    }


    /**
     * 发行版登录框
     *
     * @param activity
     * @param isAutoLogin
     * @param onListener
     */
    public static void showIssueLogin(final Activity activity, final boolean isAutoLogin, final OnLoginListener onListener) {
        // Release-build login dialog. It is non-cancelable, like the other password login dialogs.
        final CommonDialog loginDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_issue_login)
                .setGravity(Gravity.CENTER).setCancelable(false).create();
        loginDialog.show();
        // isAutoLogin goes straight to the holder. This variant offers an SMS-login switch where
        // showLogin offers registration.
        new LoginIssueHolder(loginDialog.getView(Ry.id.sdkn_issue_login_root), activity, isAutoLogin, new UserCallBack() {
            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                loginType = 0;
                loginReuslt(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFile(jsonResult);
            }

            @Override
            public void onToSmsLogin() {
                // Opens SMS login with isAutoLogin set to false. showSmsLogin first closes every
                // tracked dialog, including this one.
                showSmsLogin(activity, false, onListener);
            }

            @Override
            public void onToForgetPassword() {
                showForgetThePassword(activity);
            }

            @Override
            public void onCancel() {
                loginDialog.dismiss();
            }

            @Override
            public void onToVisitorLogon() {//游客登录
                // Visitor login opens on top of this dialog, which stays in sDialogs until a later
                // cleanDialog.
                showVisitorLogin(activity, onListener);
            }
        });
        sDialogs.add(loginDialog);
    }



    public static void showSmsLogin(final Activity activity, boolean isAutoLogin, final OnLoginListener onListener){
        // Closing every tracked dialog first means the SMS dialog replaces whichever login or
        // registration dialog led here.
        cleanDialog();
        final CommonDialog loginDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_sms_login)
                .setGravity(Gravity.CENTER).setCancelable(false).create();
        loginDialog.show();
        new SmsLoginHolder(loginDialog.getView(Ry.id.sdkn_sms_login_root), activity, isAutoLogin, new UserCallBack() {
            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                // Type 3 makes loginSuccessStatus treat the result as a registration when its
                // isReg argument is 0, and as a login otherwise.
                loginType = 3;
                loginReuslt(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFile(jsonResult);
            }


            @Override
            public void onToLogin() {
                // The SDK_GAME_ISSUE parameter decides which password login dialog to go back to:
                // the release variant without auto-login, or the standard one.
                if (ParamConfigUtil.getParamBoolean(activity, "SDK_GAME_ISSUE")) {
                    showIssueLogin(activity, false, onListener);
                } else {
                    showLogin(activity, onListener);
                }
            }

            @Override
            public void onCancel() {
                loginDialog.dismiss();
                // Cancelling here also reports onLoginCancel, so the caller learns that login was
                // abandoned.
                onListener.onLoginCancel();
            }
        });

        sDialogs.add(loginDialog);
    }

    /**
     * 账号注册
     *
     * @param activity
     */
    public static void showAccoutRegist(final Activity activity, final OnLoginListener onListener) {
        // Non-cancelable registration by account name. Its callbacks switch to login or phone
        // registration and never stack dialogs.
        final CommonDialog accountRegisterDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_account_register)
                .setGravity(Gravity.CENTER).setCancelable(false).create();
        accountRegisterDialog.show();
        new AccountRegisterHolder(accountRegisterDialog.getView(Ry.id.sdkn_account_register_root), activity, new UserCallBack() {
            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                //账号注册
                loginType = 1;
                // Account registration is recorded as type 1, the same as phone registration, so
                // loginSuccessStatus reports it as a phone registration.
                loginReuslt(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFile(jsonResult);
            }

            @Override
            public void onToLogin() {
                // Each switch dismisses this dialog before opening the next one, so only one login
                // or registration dialog is visible.
                accountRegisterDialog.dismiss();
                showLogin(activity, onListener);
            }

            @Override
            public void onToPhoneRegister() {//跳转手机号注册
                accountRegisterDialog.dismiss();
                showPhoneRegist(activity, onListener);
            }

            @Override
            public void onToTermsOfService() {
            }
        });
        sDialogs.add(accountRegisterDialog);
    }

    /**
     * 手机注册
     *
     * @param activity
     */
    public static void showPhoneRegist(final Activity activity, final OnLoginListener onListener) {
        // Phone registration dialog. Its holder is wired before show() is called, while most
        // dialogs here are shown first.
        final CommonDialog phoneRegisterDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_phone_register)
                .setGravity(Gravity.CENTER).setCancelable(false).create();
        new PhoneRegisterHolder(phoneRegisterDialog.getView(Ry.id.sdkn_phone_register_root), activity, new UserCallBack() {
            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                //手机号注册
                loginType = 1;
                // Type 1 selects the registration events in loginSuccessStatus.
                loginReuslt(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFile(jsonResult);
            }

            @Override
            public void onToLogin() {
                phoneRegisterDialog.dismiss();
                showLogin(activity, onListener);
            }

            @Override
            public void onToAccountRegister() {
                // Dismissed before the account registration dialog opens, mirroring
                // onToPhoneRegister in showAccoutRegist.
                phoneRegisterDialog.dismiss();
                showAccoutRegist(activity, onListener);
            }

            @Override
            public void onToTermsOfService() {

            }
        });
        phoneRegisterDialog.show();
        // Tracked for cleanDialog like the other login-flow dialogs.
        sDialogs.add(phoneRegisterDialog);
    }

    /**
     * 忘记密码
     *
     * @param activity
     */
    public static void showForgetThePassword(Activity activity) {
        // Opens above whichever login dialog called it. It is non-cancelable, so the holder's
        // click listener is the only way to close it.
        final CommonDialog forgetThePasswordDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_forget_the_password)
                .setGravity(Gravity.CENTER).setCancelable(false).create();
        forgetThePasswordDialog.show();
        // The listener only closes this dialog and does not touch login state.
        new ForgetThePasswordHolder(forgetThePasswordDialog.getView(Ry.id.sdkn_forget_the_password_root), activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetThePasswordDialog.dismiss();
            }
        });
        sDialogs.add(forgetThePasswordDialog);
    }


    /**
     * 游客登录
     *
     * @param activity
     */
    public static void showVisitorLogin(Activity activity, final OnLoginListener onListener) {
        // Cancelable, unlike the password and SMS login dialogs, so the back key or an outside
        // touch returns to the dialog beneath it.
        final CommonDialog visitorLoginDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_visitor_login)
                .setGravity(Gravity.CENTER).setCancelable(true).create();
        visitorLoginDialog.show();
        new VisitorLoginHolder(visitorLoginDialog.getView(Ry.id.sdkn_visitor_login_root), activity, new UserCallBack() {
            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                //游客登录
                loginType = 2;
                // Type 2 makes loginSuccessStatus report a tourist registration instead of a
                // login.
                loginReuslt(object, activity, account, pwd, onListener);
            }

            @Override
            public void onUserFail(String jsonResult) {
                AppUtil.show(activity, jsonResult);
                onListener.onLoginFile(jsonResult);
            }

            @Override
            public void onCancel() {
                visitorLoginDialog.dismiss();
            }
        });
        sDialogs.add(visitorLoginDialog);
    }

    /**
     * Validates and stores a login response, then routes to the next step. The signature computed
     * over the bean plus "&DC=" and the user id must equal the sign sent with the response.
     * Otherwise onLoginFile runs and nothing is saved or finished. The response data must be a
     * UserInfoBean.
     */
    public static void loginReuslt(JsonResult object, Activity activity, String account, String pwd, OnLoginListener onListener) {
        UserInfoBean userInfoBean = (UserInfoBean) object.getData();
        //验证数据sign是否正确
        String sign = Md5Util.resultMd5Sign(userInfoBean, "&DC=" + userInfoBean.getUserId());
        // An empty sign fails before the comparison, so a response without the field is rejected
        // rather than compared.
        if (TextUtils.isEmpty(userInfoBean.getSign()) || !sign.equals(userInfoBean.getSign())) {
            onListener.onLoginFile("登录失败");
            return;
        }
        // The activity passed in is finished once the signature is accepted. This is why the
        // dialogs below are opened on SDKManager's activity instead.
        activity.finish();
        userInfoBean.clearSavedState();
        // Login continues only when the response carries at least one sub-account; an empty or
        // missing list fails with the account-abnormal message.
        if (userInfoBean.getSubUserResponse() != null && userInfoBean.getSubUserResponse().getList().size() > 0) {
            // An empty pwd keeps the password already in the bean; otherwise the password the user
            // entered is stored with the record.
            if (TextUtils.isEmpty(pwd)) {
                userInfoBean.setUserPassword(userInfoBean.getUserPassword());
            } else {
                userInfoBean.setUserPassword(pwd);
            }
            // 保存数据库数据
            UserInfoDataUtil.updateLoadUserInfo(userInfoBean);
            if (userInfoBean.getSubUserResponse() == null
                    || userInfoBean.getSubUserResponse().getList() == null || userInfoBean.getSubUserResponse().getList().size() <= 0) {
                onListener.onLoginFile("账号异常，请及时联系客服");
            } else {
                String idCardInfo = userInfoBean.getIdCardInfo();
                // Defaults to 0, so a missing isRealUser key or an idCardInfo that does not parse
                // as JSON counts as unverified.
                int isRealUser = 0;
                try {
                    JSONObject jsonData = new JSONObject(idCardInfo);
                    if (!jsonData.isNull("isRealUser")) {
                        isRealUser = jsonData.getInt("isRealUser");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When the init config requires verification (isMustAuthId is 1) and the user is
                // unverified, the ID-card dialog opens first and then leads to sub-account
                // selection. Otherwise selection opens directly.
                if (SDKService.mInitParam.getIsMustAuthId() == 1 && isRealUser == 0) {
                    showIDCardDialog(SDKManager.getInstance().getActivity(), onListener);
                } else {
                    selectTrumpet(SDKManager.getInstance().getActivity(), onListener);
                }
            }
        } else {
            onListener.onLoginFile("账号异常，请及时联系客服");
        }
    }


    /**
     * 使用小号
     *
     * @param mActivity
     * @param mOnListener
     */
    public static final void selectTrumpet(final Activity mActivity, final OnLoginListener mOnListener) {
        // Full-height, content-width, non-cancelable dialog. The holder receives the whole dialog
        // instead of a root view, together with the caller's login listener.
        CommonDialog selectTrumpetDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_select_trumpet)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(false).create();
        new SelectTrumpetHolder(selectTrumpetDialog, mActivity, mOnListener);
        selectTrumpetDialog.show();
        // Registered so that cleanDialog, for example on login success, removes the selection
        // dialog.
        sDialogs.add(selectTrumpetDialog);
    }

    /**
     * 添加分身账号
     *
     * @param mActivity
     * @param mUserCallBack
     */
    public static final void addTrumpet(Activity mActivity, UserCallBack mUserCallBack) {
        // Uses the same framing as selectTrumpet. The outcome of adding a sub-account goes to the
        // caller's UserCallBack through the holder.
        CommonDialog addTrumpetDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_add_trumpet)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(false).create();
        new AddTrumpetHolder(addTrumpetDialog, mActivity, mUserCallBack);
        addTrumpetDialog.show();
        sDialogs.add(addTrumpetDialog);
    }

    /**
     * 登录成功处理
     *
     * @param activity
     * @param isReg
     * @param mOnListener
     */
    public static void loginSuccessStatus(final Activity activity, String userId, final int isReg, final OnLoginListener mOnListener) {
        // Debounce: a call is accepted only if more than 1000 ms have passed since the last
        // accepted call. Example: accepted at 5000 ms, a call at 5800 ms gives 800 and is dropped,
        // a call at 6100 ms gives 1100 and runs. Exactly 1000 is also dropped.
        if (System.currentTimeMillis() - lastTime > 1000) {
            lastTime = System.currentTimeMillis();
            // The logged-in flag is set first, before analytics, the float view and the network
            // refresh.
            SDKService.isSDKLogon = true;
            // Events depend on the loginType left by the path that succeeded. 0 reports a user
            // login, 1 a phone registration, 2 a tourist registration, and 3 a registration when
            // isReg is 0 or a login otherwise. Any other value reports no type-specific event.
            if (loginType == 0) {
                TrackingIoManager.getInstance().loginSuccessBusiness(userId);
                GDTActionSDKManager.getInstance().onLogin("userLogin", true);
                RangersAppLogManager.getInstance().onEventLogin("userLogin", true);
            } else if (loginType == 1) {
                GDTActionSDKManager.getInstance().onRegister("phoneRegister", true);
                RangersAppLogManager.getInstance().onEventRegister("phoneRegister");
                MonitorSdkManager.getInstance().onRegister();
                TrackingIoManager.getInstance().registerWithAccountID(userId);
                // Registration and SMS-login events read the nickname from
                // SDKService.mUserInfoBean, so that bean must already be set when this method
                // runs.
                TalkingDataSdkManager.getInstance().onRegister(userId, TDProfile.ProfileType.REGISTERED,SDKService.mUserInfoBean.getNickName());
                BaiDuActionSDKManager.getInstance().registerAction(userId);
            } else if (loginType == 2) {
                RangersAppLogManager.getInstance().onEventRegister("touristRegister");
                GDTActionSDKManager.getInstance().onRegister("touristRegister", true);
                MonitorSdkManager.getInstance().onRegister();
                TrackingIoManager.getInstance().registerWithAccountID(userId);
                BaiDuActionSDKManager.getInstance().registerAction(userId);
                TalkingDataSdkManager.getInstance().onRegister(userId, TDProfile.ProfileType.REGISTERED,SDKService.mUserInfoBean.getNickName());

            } else if (loginType ==3) {
                // 手机号 登录
                if (isReg == 0) {
                    RangersAppLogManager.getInstance().onEventRegister("phoneRegister");
                    TrackingIoManager.getInstance().registerWithAccountID(userId);
                    GDTActionSDKManager.getInstance().onRegister("phoneRegister", true);
                    MonitorSdkManager.getInstance().onRegister();
                    BaiDuActionSDKManager.getInstance().registerAction(userId);
                    TalkingDataSdkManager.getInstance().onRegister(userId, TDProfile.ProfileType.REGISTERED,SDKService.mUserInfoBean.getNickName());
                } else {
                    TrackingIoManager.getInstance().loginSuccessBusiness(userId);
                    GDTActionSDKManager.getInstance().onLogin("userLogin", true);
                    RangersAppLogManager.getInstance().onEventLogin("userLogin", true);
                    TalkingDataSdkManager.getInstance().onLogin(userId, TDProfile.ProfileType.REGISTERED,SDKService.mUserInfoBean.getNickName());
                }
            }
            // The unique user id is set for every login type, after the type-specific events.
            GDTActionSDKManager.getInstance().setUserUniqueId(userId);
            RangersAppLogManager.getInstance().setUserUniqueID(userId);
            // The float view is attached to SDKManager's activity, not to the activity argument.
            FloatViewImp.getInstance(SDKManager.getInstance().getActivity()).showFloat();
            AppUtil.show(activity, "登录成功");
            // Closes every tracked login-flow dialog, such as sub-account selection, before the
            // refresh result arrives.
            cleanDialog();
            // The game's success callback waits for this refresh. If the refresh fails,
            // onLoginSuccess is not called here, but the notice and prompts still run.
            NetworkManager.getInstance(activity).refreshUserInfo(userId, new SDKNetCallBack() {
                @Override
                public <T> void onSuccess(JsonResult<T> obj) {
                    InfoData infoData = new InfoData();
                    // The id reported to the game is the bound id when one is present, otherwise
                    // the default sub-account id. Example: an empty bindId and a defaultId of 1024
                    // give "1024".
                    String userId = "" + SDKService.mUserInfoBean.getSubUserResponse().getDefaultId();
                    if (!TextUtils.isEmpty(SDKService.mUserInfoBean.getSubUserResponse().getBindId())) {
                        userId = SDKService.mUserInfoBean.getSubUserResponse().getBindId();
                    }
                    infoData.setUserId(userId);
                    infoData.setUserName(SDKService.mUserInfoBean.getUserName());
                    infoData.setRealUserInfo(SDKService.mUserInfoBean.getIdCardInfo());
                    infoData.setUserPhone(SDKService.mUserInfoBean.getUserPhone());
                    mOnListener.onLoginSuccess(infoData);
                    // If a login notice is shown, its close callback continues to the advert or
                    // phone prompt. If no notice is shown, the false result sends control straight
                    // there, so that step runs once in either case.
                    boolean isShow = showNoticeDialog(activity, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAdvertOrToBindingPhone(activity);
                        }
                    });
                    if (!isShow) {
                        showAdvertOrToBindingPhone(activity);
                    }
                }

                @Override
                public void onFail(String jsonResult) {
                    // Same notice-then-prompt chain as on success, without building InfoData or
                    // notifying the listener.
                    boolean isShow = showNoticeDialog(activity, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAdvertOrToBindingPhone(activity);
                        }
                    });
                    if (!isShow) {
                        showAdvertOrToBindingPhone(activity);
                    }
                }
            });
        }
    }

    /**
     * Chooses the post-login prompt. popUpsRule 1 shows the advert only if this user has not yet
     * seen the login advert, 2 shows it every time, and any other value or a missing advert skips
     * it. The phone-binding prompt follows when the server asks for it and no phone is on file,
     * either after the advert closes or immediately.
     */
    public static void showAdvertOrToBindingPhone(final Activity activity) {
        InitBean.HomePageAd homePageAd = SDKService.mInitParam.getHomePageAd();
        if (homePageAd != null &&
                ((!SDKService.mUserInfoBean.isLoginAdPoppedUp() && homePageAd.getPopUpsRule() == 1)
                        || homePageAd.getPopUpsRule() == 2)) {
            showAdvertDialog(activity, homePageAd, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again when the advert closes, so the user's state at that moment
                    // decides whether the binding prompt appears.
                    if (SDKService.mUserInfoBean.isNeedPhoneNumberBindTips() &&
                            TextUtils.isEmpty(SDKService.mUserInfoBean.getUserPhone())) {
                        toBindingPhoneDialog(activity);
                    }
                }
            });
        } else if (SDKService.mUserInfoBean.isNeedPhoneNumberBindTips() &&
                TextUtils.isEmpty(SDKService.mUserInfoBean.getUserPhone())) {
            toBindingPhoneDialog(activity);
        }
    }

    /**
     * 修改昵称
     *
     * @param activity
     * @param onListener
     */
    public static void showModifyNicknames(final Activity activity, final View.OnClickListener onListener) {
        // Cancelable nickname dialog. The holder's callback gets the EditText as v, or null; any
        // text is trimmed and shown as a toast, then the dialog closes.
        final CommonDialog modifyNicknamesDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_modify_nicknames)
                .setGravity(Gravity.CENTER).setCancelable(true).create();
        modifyNicknamesDialog.show();
        new ModifyNicknamesHolder(modifyNicknamesDialog.getView(Ry.id.sdkn_modify_nicknames_root), activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    EditText e = (EditText) v;
                    AppUtil.show(activity, e.getText().toString().trim());
                }
                modifyNicknamesDialog.dismiss();
            }
        });
    }

    /**
     * 切换账号
     *
     * @param activity
     * @param onListener
     */
    public static void showSwithchingAccount(final Activity activity, final View.OnClickListener onListener) {
        // Confirmation dialog for switching accounts. Cancel only closes it. Confirm closes it and
        // then calls onListener with a null view, so callers must not rely on the view argument.
        final CommonDialog swithchingAccountDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_swithching_account)
                .setGravity(Gravity.CENTER).setCancelable(true).create();
        swithchingAccountDialog.show();
        View root = swithchingAccountDialog.getView(Ry.id.sdkn_swithching_account_root);
        TextView cancle = (TextView) root.findViewById(Ry.id.sdkn_swithching_account_cancle);
        TextView config = (TextView) root.findViewById(Ry.id.sdkn_swithching_account_config);
        // The confirm button's background comes from BitmapCache's themed drawable.
        config.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_btn_dialog_sure, activity));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swithchingAccountDialog.dismiss();
            }
        });
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swithchingAccountDialog.dismiss();
                onListener.onClick(null);
            }
        });
    }


    /**
     * 输入类型 1.手机号 2.身份证 3.真实姓名 4.绑定昵称 其余默认
     *
     * @param activity
     * @param titlename
     * @param currentName
     * @param hint
     * @param inputType
     * @param ok
     * @param onClickListener
     */
    public static void showAddidLyaout(final Context activity, String titlename, String currentName, String hint,
                                       int inputType, String ok, final View.OnClickListener onClickListener) {
        // The dialog width is 75% of the height in landscape and 75% of the width in portrait.
        // Example: a 1080 by 1920 portrait screen gives 1080 × 0.75 = 810 px.
        int dialogWid = 0;
        boolean land = AppUtil.isLand(activity);
        int height = DimensionUtil.getHeight(activity);
        int width = DimensionUtil.getWidth(activity);
        if(land){
            dialogWid = (int) (height*0.75);
        }else {
            dialogWid = (int) (width *0.75);
        }

        final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_trumpet)
                .setWidth(dialogWid).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER).create();
        final EditText edit = (EditText) commonDialog.getView(Ry.id.sdkn_dialog_trumpet_new_name);
        // Type 1 uses numeric input, type 2 text with word capitals and type 3 plain text. Type 4
        // hides the field, although confirm still returns its text, which is currentName. Any
        // other value keeps the layout's own input type.
        switch (inputType) {
            case 1://手机号
                edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2://身份证
                edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case 3://真实姓名
                edit.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 4://绑定昵称
                edit.setVisibility(View.GONE);
                break;
        }
        edit.setText("" + currentName);
        edit.setHint("" + hint);
        // Focusable in touch mode as well, so the delayed requestFocus below can take focus and
        // raise the keyboard.
        edit.setFocusable(true);//打开软键盘, 必须有这一行
        // Moves the cursor to the end of the prefilled text; for an empty name there is nothing to
        // skip.
        if (!TextUtils.isEmpty(currentName) && currentName.length() > 0) {
            edit.setSelection(currentName.length());//将光标移至文字末尾
        }
        edit.setFocusableInTouchMode(true);

        TextView cancel = (TextView) commonDialog.getView(Ry.id.sdkn_dialog_trumpet_cancle);
        TextView sure = (TextView) commonDialog.getView(Ry.id.sdkn_dialog_trumpet_sure);
        TextView title = (TextView) commonDialog.getView(Ry.id.sdkn_dialog_trumpet_id_title);
        // The confirm button uses the themed drawable, and its label is the ok string passed in.
        sure.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_btn_dialog_sure, activity));
        title.setText(titlename);
        sure.setText("" + ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        // Confirm passes the trimmed text as the tag of a throwaway View, so listeners read
        // v.getTag() rather than the view itself. A null listener makes confirm just close the
        // dialog.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                String trim = edit.getText().toString().trim();
                if (onClickListener != null) {
                    View view = new View(activity);
                    view.setTag(trim);
                    onClickListener.onClick(view);
                }
            }
        });
        commonDialog.show();
        // Focus and the keyboard are requested 200 ms after show(), through the main looper, so
        // they act on a dialog that is already on screen.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                edit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edit, 0);
            }
        }, 200);
    }

    /**
     * 显示进度加载框
     */
    public static final void showProgressDialog(final Activity mActivity, final boolean isShowCancel) {
        // Runs on the UI thread, so callers on background threads such as network callbacks may
        // call it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing and nulling the previous dialog first means each call builds a new
                // dialog that reflects the current isShowCancel choice.
                dismissProgressDialog(0, null);
                if (mProgressDialog == null) {
                    mProgressDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_progress)
                            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(false).create();
                    TextView cancel = (TextView) mProgressDialog.findViewById(Ry.id.tysdkn_dialog_progress_cancel);
                    // With a cancel option, tapping it logs the user out. The float view is
                    // removed, the session is cleared, the stored password of the latest saved
                    // user is blanked, and a CloseAllEvent with true is posted on EventBus.
                    if (isShowCancel) {
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mProgressDialog.dismiss();
                                FloatViewImp.getInstance(mActivity).removeFloat();
                                SDKService.mUserInfoBean = null;
                                SDKService.isSDKLogon = false;
                                // LitePal.findLast returns the most recently saved UserInfoBean
                                // row, or null when there is none, in which case no stored
                                // password changes.
                                UserInfoBean userInfoBean = LitePal.findLast(UserInfoBean.class);
                                if (userInfoBean != null) {
                                    userInfoBean.setUserPassword("");
                                    // The update matches rows by userId, so every stored row for
                                    // that user gets the blank password.
                                    userInfoBean.saveOrUpdate("userId =?", "" + userInfoBean.getUserId());
                                }
                                EventBus.getDefault().post(new CloseAllEvent(true));
                            }
                        });
                    } else {
                        // Without a cancel option, the same view becomes a loading label and gets
                        // no click handler.
                        cancel.setText("加载中...");
                    }
                    mProgressDialog.show();
                } else {
                    mProgressDialog.show();
                }
            }
        });
    }

    /**
     * 关闭加载框
     */
    public static final void dismissProgressDialog() {
        // Closes immediately with no delay and no callback.
        dismissProgressDialog(0, null);
    }

    /**
     * 延迟关闭加载框
     */
    public static final void dismissProgressDialog(long time, final View.OnClickListener onClickListener) {
        // With a listener, closing is delayed by time milliseconds, and the listener fires only if
        // the dialog is still showing at that point. Example: time 500 closes the dialog half a
        // second later and then calls onClick(null).
        if (onClickListener != null) {
            // A Handler built without a Looper binds to the calling thread's looper, so this path
            // must be called from a thread that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                        if (onClickListener != null) {
                            onClickListener.onClick(null);
                        }
                    }
                }
            }, time);
        } else {
            // Without a listener, time is ignored and the dialog closes at once.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }


    /**
     * 支付弹窗
     *
     * @param activity
     * @param money
     * @param templateCode
     * @param onClickListener
     */
    public static void showPayDialog(final Activity activity, int money, int templateCode, final View.OnClickListener onClickListener) {
        // Cancelable payment dialog. The money and template code are passed unchanged to the
        // holder.
        final CommonDialog PayDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_pay)
                .setGravity(Gravity.CENTER).setCancelable(true).create();
        PayDialog.show();
        // Only a non-null view is forwarded, so the caller hears nothing when the holder reports
        // null. The dialog is dismissed in both cases.
        new PayHoler(PayDialog.getView(Ry.id.sdkn_pay_root), activity, money, templateCode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    onClickListener.onClick(v);
                }
                PayDialog.dismiss();
            }
        });

    }

    /**
     * 登录按钮点击 已存账号列表
     *
     * @param activity
     * @param adapter
     */
    public static CommonDialog showAccountList(Activity activity, BaseAdapter adapter) {
        // Fixed size of 350 by 300 dp, converted to pixels for the device density.
        int dialogWid = DimensionUtil.dip2px(activity, 350);
        final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_login_account_list)
                .setWidth(dialogWid).setHeight(DimensionUtil.dip2px(activity, 300))
                .setGravity(Gravity.CENTER).create();
        ListView listView = (ListView) commonDialog.getView(Ry.id.sdkn_dialog_account_listview);
        // A transparent cache hint keeps the list from drawing a solid background behind rows
        // while it scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setPadding(DimensionUtil.dip2px(activity, 5), 0, DimensionUtil.dip2px(activity, 5), 0);
        listView.setAdapter(adapter);
        commonDialog.show();
        // Returned rather than tracked in sDialogs, so the caller is responsible for dismissing
        // it, for example after an account is picked.
        return commonDialog;
    }

    /**
     * 公告
     *
     * @param mActivity
     */
    public static final void showNoticeDialog(Activity mActivity, boolean isLogin) {
        // Notice with no follow-up action. The boolean result of the three-argument form is
        // discarded.
        showNoticeDialog(mActivity, isLogin, null);
    }

    /**
     * 公告
     *
     * @param mActivity
     */
    public static final boolean showNoticeDialog(final Activity mActivity, boolean isLogin, final View.OnClickListener onClickListener) {
        // Builds the notice dialog before checking the config. The dialog is shown only in the
        // cases below and otherwise discarded.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_notice)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(true).create();
        TextView tvTitle = (TextView) commonDialog.findViewById(Ry.id.sdkn_notice_title);
        TextView tvContent = (TextView) commonDialog.findViewById(Ry.id.sdkn_notice_content);
        // The content scrolls inside its TextView, so a long notice does not stretch the dialog.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView confix = (TextView) commonDialog.findViewById(Ry.id.sdkn_notice_fix);
        tvTitle.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_bg_notice_title, mActivity));
        // The listener runs from the cancel callback, that is, on back key, touch outside or the
        // confirm button, which cancels the dialog.
        commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        });

        // Without a notice config, nothing is shown and false is returned, so callers continue
        // without waiting.
        InitBean.NoticeBean noticeBean = SDKService.mInitParam.getNotice();
        if (noticeBean != null) {
            // When parsing yields null, the title and content keep the layout's default text, but
            // the dialog can still be shown.
            NoticeInfo noticeInfo = (NoticeInfo) JsonUtil.parseJsonToBean(noticeBean.getNoticeInfo(), NoticeInfo.class);
            if (noticeInfo != null) {
                tvTitle.setText(noticeInfo.getNoticeTitle());
                tvContent.setText(noticeInfo.getNoticeContent());
            }
            // Uses cancel() rather than dismiss() so that the cancel listener, and through it
            // onClickListener, fires on confirm as well.
            confix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.cancel();
                }
            });
            // popUpsPosition 2 means show at login (isLogin true) and 1 means show otherwise.
            // Example: isLogin true with position 1 returns false without showing. True means
            // onClickListener will run when the notice closes.
            if(isLogin){
                if(noticeBean.getPopUpsPosition()==2){
                    commonDialog.show();
                    return true;
                }
            }else if (noticeBean.getPopUpsPosition()==1){
                commonDialog.show();
                return true;
            }
        }
        return false;
    }

    /**
     * 礼包领取后弹窗
     *
     * @param mActivity
     * @param bean
     */
    public static final void showGiftPackageSuccessReceptionDialog(final Activity mActivity, final GameGiftPackageBean bean) {
        // Shown after a gift code is claimed. The code text uses the themed text color and the
        // button uses the themed background.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_gift_package_success_reception)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(true).create();
        ImageView close = (ImageView) commonDialog.findViewById(Ry.id.rsdkn_dialog_gift_package_close);
        TextView tvName = (TextView) commonDialog.findViewById(Ry.id.rsdkn_dialog_gift_package_name);
        TextView tvCode = (TextView) commonDialog.findViewById(Ry.id.rsdkn_dialog_gift_package_code);
        TextView btn = (TextView) commonDialog.findViewById(Ry.id.rsdkn_dialog_gift_package_btn);
        tvCode.setTextColor(BitmapCache.getMainTextColor());
        btn.setBackground(BitmapCache.getMainDrawable(mActivity));
        // With a null bean the dialog is never shown and no listeners are set.
        if (bean != null) {
            tvCode.setText(bean.getGiftCode());
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the gift code to the clipboard before closing, so the user can paste
                    // it in the game.
                    AppUtil.copyTextClipboard(mActivity, bean.getGiftCode());
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        }
    }

    /**
     * 优惠券领取后弹窗
     *
     * @param mActivity
     * @param bean
     */
    public static final void showCouponSuccessReceptionDialog(Activity mActivity, GameCouponBean bean) {
        // Shown after a coupon is claimed. Like the gift dialog, it appears only when bean is
        // non-null.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_coupon_success_reception)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(true).create();
        ImageView close = (ImageView) commonDialog.findViewById(Ry.id.rsdkn_dialog_coupon_close);
        TextView tvName = (TextView) commonDialog.findViewById(Ry.id.sdkn_dialog_coupon_name);//抵用卷
        TextView tvContent = (TextView) commonDialog.findViewById(Ry.id.sdkn_dialog_coupon_content);
        TextView tvMoney = (TextView) commonDialog.findViewById(Ry.id.sdkn_dialog_coupon_money);
        TextView tvTime = (TextView) commonDialog.findViewById(Ry.id.sdkn_dialog_coupon_time);
        TextView btn = (TextView) commonDialog.findViewById(Ry.id.rsdkn_dialog_coupon_btn);
        btn.setBackground(BitmapCache.getMainDrawable(mActivity));
        if (bean != null) {
            tvName.setText(bean.getCouponName());
            // A rule amount of 0 means the coupon has no minimum spend; other values are shown as
            // a spending threshold.
            if (bean.getRuleAmount() == 0) {
                tvContent.setText("消费任意金额可用");
            } else {
                // Amounts are divided by 100 for display, so stored values are in hundredths of
                // the displayed unit.
                tvContent.setText("消费满" + bean.getRuleAmount() / 100 + "元可用");
            }
            tvMoney.setText("" + bean.getAmount() / 100);
            // The end time is in seconds. Multiplying by a long literal makes the product a long,
            // so 1,700,000,000 becomes 1,700,000,000,000 ms without overflowing int.
            Date date = new Date(bean.getEndTime() * 1000L);//时间戳为10位需*1000，时间戳为13位不需乘1000
            // Formats the expiry as year.month.day in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            String dateStr = simpleDateFormat.format(date);//将时间戳转换成指定格式的日期
            tvTime.setText("有效期：" + dateStr);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();

                }
            });
            commonDialog.show();
        }
    }


    /**
     * 广告
     *
     * @param mActivity
     * @param homePageAd
     */
    public static final void showAdvertDialog(final Activity mActivity, final InitBean.HomePageAd homePageAd) {
        // Advert with no close callback.
        showAdvertDialog(mActivity, homePageAd, null);
    }

    /**
     * 广告
     *
     * @param mActivity
     * @param homePageAd
     */
    public static final void showAdvertDialog(final Activity mActivity, final InitBean.HomePageAd homePageAd, final View.OnClickListener onClickListener) {
        // Cancelable advert dialog. homePageAd must be non-null because its fields are read
        // directly.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_advert)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(true).create();
        ImageView close = (ImageView) commonDialog.findViewById(Ry.id.sdk_dialog_advert_iv_close);
        ImageView ivBanner = (ImageView) commonDialog.findViewById(Ry.id.sdk_dialog_advert_iv_banner);
        // An empty picture URL leaves the banner blank, but the dialog still shows and its banner
        // can still be tapped.
        if (!TextUtils.isEmpty(homePageAd.getAdPicture())) {
            // Glide loads the image asynchronously into the banner, and the request follows the
            // activity's lifecycle.
            Glide.with(mActivity).load(homePageAd.getAdPicture()).into(ivBanner);
        }

        // The back key or an outside touch goes through cancel and runs the callback.
        commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not fire the cancel listener, so the callback runs exactly once,
                // from here.
                commonDialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        });

        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded with the advert's jump type and targets; the numeric ids
                // are converted to strings first.
                AppUtil.onClickType(mActivity, homePageAd.getJumpType(), "" + homePageAd.getAppPlatformProductId(),
                        homePageAd.getAppJumpUrl(), "" + homePageAd.getAppJumpPageType(), homePageAd.getSdkJumpUrl());
                // Closed after the jump and then the callback runs, so the phone-binding prompt
                // can follow even after an advert tap.
                commonDialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        });
        commonDialog.show();
    }

    /**
     * 绑定手机号
     *
     * @param mActivity
     */
    public static final void toBindingPhoneDialog(final Activity mActivity) {
        // A null activity shows nothing, which protects callers that run after the activity is
        // gone.
        if (mActivity == null) return;
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_to_binding_phone)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(true).create();
        TextView close = (TextView) commonDialog.findViewById(Ry.id.sdkn_to_binding_phone_cancle);
        TextView config = (TextView) commonDialog.findViewById(Ry.id.sdkn_to_binding_phone_config);
        // The confirm button reuses the phone-binding themed drawable.
        config.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_btn_dialog_to_binding_phone_sure, mActivity));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // 4: 绑定手机号页面
                SDKActivity.newInstance(mActivity, 4);
            }
        });
        commonDialog.show();
    }

    /**
     * 去下载
     *
     * @param mActivity
     */
    public static final void toDownloadDialog(final Activity mActivity) {
        // A null activity shows nothing.
        if (mActivity == null) return;
        // Non-cancelable, so only the two buttons close it.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_to_download_app)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(false).create();
        TextView close = (TextView) commonDialog.findViewById(Ry.id.sdkn_to_download_app_cancle);
        TextView config = (TextView) commonDialog.findViewById(Ry.id.sdkn_to_download_app_config);
        config.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_btn_dialog_to_binding_phone_sure, mActivity));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the download URL from the current user bean when tapped, so a user must
                // still be loaded at that moment.
                AppUtil.opeanSysBrowser(mActivity, SDKService.mUserInfoBean.getAppDownUrl());
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Dismisses every tracked dialog and empties the list, so the next login flow starts with an
     * empty registry. Null entries are skipped.
     */
    private static void cleanDialog() {
        if (sDialogs != null) {
            for (Dialog dialog : sDialogs) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            sDialogs.clear();
        }
    }


    /**
     * 显示tips
     *
     * @param mActivity
     * @param type
     * @param onListener
     */
    public static final void showTipsDialog(final Activity mActivity, final int type, final View.OnClickListener onListener) {
        // Warning shown before leaving the game or hiding the float view. onListener must be
        // non-null because both buttons call it.
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_tips)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(true).create();
        TextView tvContent = (TextView) commonDialog.findViewById(Ry.id.sdkn_tigs_content);
        CheckBox cb = (CheckBox) commonDialog.findViewById(Ry.id.sdkn_tigs_cb);
        TextView cancle = (TextView) commonDialog.findViewById(Ry.id.sdkn_tigs_cancle);
        TextView config = (TextView) commonDialog.findViewById(Ry.id.sdkn_tigs_config);
        config.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_btn_dialog_sure, mActivity));
        // Type 0 warns about switching to QQ, type 1 about the dialer, and any other value asks
        // about hiding the float view.
        if (type == 0) {
            tvContent.setText("游戏将会启动到QQ界面，注意角色身边的环境避免意外死亡");
        } else if (type == 1) {
            tvContent.setText("游戏将会启动到拨号界面，注意角色身边的环境避免意外死亡");
        } else {
            tvContent.setText("切换程序后悬浮球可以再次出现,请确定是否隐藏？");
        }
        // Each tick change immediately stores the box state under the preference key for this
        // type, whether or not the user then confirms.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (type == 0) {
                    PreferencesUtil.putBoolean(mActivity, isChecked, "isQQShowTigs");
                } else if (type == 1) {
                    PreferencesUtil.putBoolean(mActivity, isChecked, "isPhoneShowTigs");
                } else {
                    PreferencesUtil.putBoolean(mActivity, isChecked, "isFloatShowTigs");
                }
            }
        });
        // Cancel passes null and confirm passes the clicked view, so the listener tells the two
        // apart by checking for null.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                onListener.onClick(null);
            }
        });
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                onListener.onClick(v);
            }
        });
        commonDialog.show();
    }

    /**
     * 点击试玩
     *
     * @param activity
     * @param onListener
     */
    public static void showTouristTrials(Activity activity, View.OnClickListener onListener) {

    }

    /**
     * 实名弹框
     *
     * @param mActivity
     * @param onListener
     */
    public static final void showIDCardDialog(final Activity mActivity, final OnLoginListener onListener) {
        // Non-cancelable real-name dialog. It is reached from loginReuslt when verification is
        // required.
        final CommonDialog idCardDialog = new CommonDialog.Builder(mActivity).setView(Ry.layout.sdk_dialog_id_card)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(false).create();
        new IdCardHolder(idCardDialog.getView(Ry.id.rsdkn_rl_id_card), mActivity, new UserCallBack() {
            @Override
            public void onCancel() {
                // Cancelling clears the loaded user and the login flag without calling onListener,
                // and sub-account selection does not open.
                idCardDialog.dismiss();
                SDKService.mUserInfoBean = null;
                SDKService.isSDKLogon = false;
            }

            @Override
            public void onToSelectTurmep() {
                idCardDialog.dismiss();
                // After verification, the dialog closes and sub-account selection continues the
                // login with the same listener.
                selectTrumpet(mActivity, onListener);
            }
        });
        idCardDialog.show();
        sDialogs.add(idCardDialog);
    }


    /**
     * 隐私政策弹窗
     *
     * @param activity
     * @param privacyConfigBean
     * @param onClickListener
     */
    public static final void showPrivacyConfig(final Activity activity, final PrivacyConfigBean privacyConfigBean, final View.OnClickListener onClickListener) {
        // Sized to 80% of the screen width and height. Example: 1080 by 1920 gives 864 by 1536 px.
        final CommonDialog privacyConfigDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_privacy_config)
                .setWidth((int)(AppUtil.getWidth(activity)*0.8)).setHeight((int)(AppUtil.getHeight(activity)*0.8))
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(false).create();
        WebView webView = (WebView) privacyConfigDialog.findViewById(Ry.id.sdk_privacy_config_tv_content);
        final TextView cancel = (TextView) privacyConfigDialog.findViewById(Ry.id.sdk_privacy_config_tv_cancel);
        final TextView agree = (TextView) privacyConfigDialog.findViewById(Ry.id.sdk_privacy_config_tv_agree);
        // The caller tells the outcome apart by which view it receives, the cancel view or the
        // agree view. onClickListener must be non-null on both paths.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyConfigDialog.dismiss();
                // When agreement is mandatory (isMustAgree 1), cancelling finishes the activity
                // and System.exit(0) ends the whole process. Otherwise the caller gets the cancel
                // view.
                if (privacyConfigBean.getIsMustAgree() == 1) {
                    activity.finish();
                    System.exit(0);
                } else {
                    onClickListener.onClick(cancel);
                }
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores false under isShowPrivacy before notifying the caller.
                PreferencesUtil.putBoolean(activity, false, "isShowPrivacy");
                privacyConfigDialog.dismiss();
                onClickListener.onClick(agree);
            }
        });
        //设置web属性
        webView.getSettings().setJavaScriptEnabled(true);  //设置webview支持javascript脚本
        webView.getSettings().setLoadsImagesAutomatically(true);  //设置webview自动加载图片
        webView.getSettings().setDefaultTextEncodingName("UTF-8");  //设置编码模式
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The policy page is always fetched from the network rather than the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            //设置响应跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 2: 网页页面
                SDKActivity.newInstance(activity, 2, url);
                // Returning true keeps the policy page in the dialog; every link opens in
                // SDKActivity's web page instead.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });

        //加载需要显示的网页
        webView.loadUrl(privacyConfigBean.getPrivacy());
        // The dialog is shown after loadUrl, so the page may still be loading when it appears.
        privacyConfigDialog.show();
        sDialogs.add(privacyConfigDialog);
    }


    /**
     * 进入SDK提示
     *
     * @param activity
     * @param privacyConfigBean
     * @param onClickListener
     */
    public static final void showPrivacyExitTips(final Activity activity, final PrivacyConfigBean privacyConfigBean, final View.OnClickListener onClickListener) {
        // Non-cancelable prompt. Its buttons either end the app or return to the privacy policy.
        final CommonDialog privacyConfigDialog = new CommonDialog.Builder(activity).setView(Ry.layout.sdk_dialog_privacy_exit)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER).setNoTitle(true).setCancelable(false).create();
        TextView tvContent = (TextView) privacyConfigDialog.findViewById(Ry.id.sdk_privacy_exit_tv_content);
        TextView cancel = (TextView) privacyConfigDialog.findViewById(Ry.id.sdk_privacy_exit_tv_cancel);
        TextView agree = (TextView) privacyConfigDialog.findViewById(Ry.id.sdk_privacy_exit_tv_agree);
        // Declining here finishes the activity and ends the process, without dismissing the dialog
        // first.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                System.exit(0);
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyConfigDialog.dismiss();
                // Agreeing reopens the full privacy dialog with the same bean and listener, so
                // that dialog decides the final outcome.
                showPrivacyConfig(activity, privacyConfigBean, onClickListener);
            }
        });
        privacyConfigDialog.show();
        sDialogs.add(privacyConfigDialog);
    }

}
