/*
 * Exercises every login path through LoginDialogActivity and Dialogs: account login, input checks,
 * account and phone registration, SMS and visitor login, password reset, the sign check, the
 * real-name step and sub-account choice. Each successful path ends at the sub-account list, and
 * picking a row triggers onLoginSuccess, which SdkTestBase stores in loginData. Dialogs.loginType
 * is expected to be 1 after account registration, 2 after visitor login and 3 after SMS login.
 * Some tests zero Dialogs.lastTime before repeating a step, matching the state freshSdk sets.
 */
package com.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.utils.Dialogs;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {

    @Test
    public void loginBeforeInitIsRefused() {
        // Before initSDK completes, login only shows a toast and starts no activity.
        SDKManager.getInstance().login(game, this);
        assertEquals("请先初始化", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void accountLoginSavesTheAccountAndHandsTheSubAccountToTheGame() throws Exception {
        initSdk();
        registerOnServer("hero01", "pass01");
        login("hero01", "pass01");
        UserInfoBean user = SDKService.mUserInfoBean;
        // The game gets the default sub-account's id as the user id, not the account's own id.
        assertEquals("" + user.getSubUserResponse().getDefaultId(), loginData.getUserId());
        assertEquals("hero01", loginData.getUserName());
        assertTrue(SDKManager.getInstance().isInitLogon());
        // The last LitePal UserInfoBean holds the typed name and password, so a successful login
        // saves both.
        assertEquals("pass01", LitePal.findLast(UserInfoBean.class).getUserPassword());
        assertEquals("hero01", LitePal.findLast(UserInfoBean.class).getUserName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        initSdk();
        SDKManager.getInstance().login(game, this);
        open(game, LoginDialogActivity.class);
        // An empty account is reported first, then an empty password; neither check sends a
        // request to /sdk/login/account.
        click(Ry.id.sdkn_login_btn);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(Ry.id.sdkn_login_account, "nobody");
        click(Ry.id.sdkn_login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/sdk/login/account").isEmpty());

        type(Ry.id.sdkn_login_password, "wrong");
        // Counted before the click, so the assert below proves that exactly one toast followed the
        // failed login.
        int toasts = ShadowToast.shownToastCount();
        click(Ry.id.sdkn_login_btn);
        // calls already holds onInitSuccess, so a second entry means the login result has arrived.
        waitFor(() -> calls.size() > 1);
        assertEquals("onLoginFile:账号或密码错误", calls.get(calls.size() - 1));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerFromTheLoginDialogLogsIn() throws Exception {
        initSdk();
        SDKManager.getInstance().login(game, this);
        open(game, LoginDialogActivity.class);
        click(Ry.id.sdkn_login_register);
        // Switches from phone to account registration; registering then leads straight to the
        // sub-account list.
        click(Ry.id.sdkn_phone_register_to_account);
        type(Ry.id.sdkn_account_register_account, "newbie");
        type(Ry.id.sdkn_account_register_password, "pw123456");
        click(Ry.id.sdkn_account_register_btn);
        pickSubAccount(0);
        assertEquals("newbie", loginData.getUserName());
        assertEquals(1, Dialogs.loginType);
    }

    @Test
    public void phoneRegisterThenSmsLoginOfANewPhoneCountsAsRegister() throws Exception {
        initSdk();
        SDKManager.getInstance().login(game, this);
        open(game, LoginDialogActivity.class);
        click(Ry.id.sdkn_login_register);
        type(Ry.id.sdkn_phone_register_phone, "13800000001");
        click(Ry.id.sdkn_phone_register_send);
        // Once the send request arrives, the code is read back through server.smsCode instead of
        // from a message.
        waitFor(() -> server.smsCode("13800000001") != null);
        type(Ry.id.sdkn_phone_register_code, server.smsCode("13800000001"));
        type(Ry.id.sdkn_phone_register_password, "pw654321");
        click(Ry.id.sdkn_phone_register_btn);
        pickSubAccount(0);
        assertEquals("13800000001", loginData.getUserPhone());

        // Cleared so pickSubAccount waits for the second login, not the first.
        loginData = null;
        // Resets lastTime so the second send starts from the same state as the first.
        setStatic(Dialogs.class, "lastTime", 0L);
        Dialogs.showSmsLogin(game, false, this);
        type(Ry.id.sdkn_sms_login_phone, "13900000002");
        click(Ry.id.sdkn_sms_login_send);
        waitFor(() -> server.smsCode("13900000002") != null);
        type(Ry.id.sdkn_sms_login_code, server.smsCode("13900000002"));
        click(Ry.id.sdkn_sms_login_btn);
        pickSubAccount(0);
        // Logging in by SMS with a phone number not seen before gives loginType 3, and the user
        // info carries isReg 0.
        assertEquals(3, Dialogs.loginType);
        assertEquals(0, SDKService.mUserInfoBean.getIsReg());

        Dialogs.showSmsLogin(game, false, this);
        // Closing the SMS dialog reports onLoginCancel to the game.
        click(Ry.id.sdkn_sms_login_close);
        assertEquals("onLoginCancel", calls.get(calls.size() - 1));
    }

    @Test
    public void visitorLogin() throws Exception {
        initSdk();
        SDKManager.getInstance().login(game, this);
        open(game, LoginDialogActivity.class);
        click(Ry.id.sdkn_login_visitor);
        click(Ry.id.sdkn_visitor_login_btn);
        pickSubAccount(0);
        // The visitor account name starts with the 游客 prefix.
        assertTrue(loginData.getUserName().startsWith("游客"));
        assertEquals(2, Dialogs.loginType);
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        initSdk();
        // Registering by phone sets mUserInfoBean without login(), which the wait below relies on.
        Dialogs.showPhoneRegist(game, this);
        type(Ry.id.sdkn_phone_register_phone, "13700000003");
        click(Ry.id.sdkn_phone_register_send);
        waitFor(() -> server.smsCode("13700000003") != null);
        type(Ry.id.sdkn_phone_register_code, server.smsCode("13700000003"));
        type(Ry.id.sdkn_phone_register_password, "oldpass");
        click(Ry.id.sdkn_phone_register_btn);
        waitFor(() -> SDKService.mUserInfoBean != null);

        Dialogs.showForgetThePassword(game);
        type(Ry.id.sdkn_forget_phone, "13700000003");
        click(Ry.id.sdkn_forget_send);
        // The reset needs a new code: the wait ends when the stored code changes or a second
        // /sdk/sms/send arrives, because a new code may equal the old one.
        String first = server.smsCode("13700000003");
        waitFor(() -> !server.smsCode("13700000003").equals(first) || server.requests("/sdk/sms/send").size() == 2);
        type(Ry.id.sdkn_forget_code, server.smsCode("13700000003"));
        type(Ry.id.sdkn_forget_password, "newpass");
        click(Ry.id.sdkn_forget_btn);
        waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));

        // Cleared before logging in with the new password.
        setStatic(Dialogs.class, "lastTime", 0L);
        login("13700000003", "newpass");
        assertEquals("13700000003", loginData.getUserName());
    }

    @Test
    public void aForgedSignIsRefused() throws Exception {
        initSdk();
        // The result is handed straight to Dialogs.loginReuslt with sign set to forged, skipping
        // the network; it must report a failure and leave mUserInfoBean null.
        String json = "{\"code\":0,\"data\":{\"userId\":5,\"userName\":\"x\",\"sign\":\"forged\"}}";
        JsonResult<UserInfoBean> result = new Gson().fromJson(json, new TypeToken<JsonResult<UserInfoBean>>() {}.getType());
        Dialogs.loginReuslt(result, game, "x", "y", this);
        assertEquals("onLoginFile:登录失败", calls.get(calls.size() - 1));
        assertNull(SDKService.mUserInfoBean);
    }

    @Test
    public void realNameIsAskedWhenRequiredBeforeTheSubAccount() throws Exception {
        // isMustAuthId 1 puts the id card form between the password login and the sub-account
        // list.
        server.initJson.addProperty("isMustAuthId", 1);
        initSdk();
        registerOnServer("real01", "pw");
        SDKManager.getInstance().login(game, this);
        open(game, LoginDialogActivity.class);
        type(Ry.id.sdkn_login_account, "real01");
        type(Ry.id.sdkn_login_password, "pw");
        click(Ry.id.sdkn_login_btn);
        waitFor(() -> dialog().findViewById(Ry.id.sdkn_id_card_btn) != null);
        type(Ry.id.sdkn_id_card_name, "张三");
        // The six-digit number is refused with a toast, and the full-length one ending in X is
        // accepted.
        type(Ry.id.sdkn_id_card_number, "110101");
        click(Ry.id.sdkn_id_card_btn);
        waitFor(() -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        type(Ry.id.sdkn_id_card_number, "11010119900307001X");
        click(Ry.id.sdkn_id_card_btn);
        pickSubAccount(0);
        // realUserInfo is a JSON string passed to the game; it is also the failure message.
        assertTrue(loginData.getRealUserInfo(), loginData.getRealUserInfo().contains("\"isRealUser\":1"));
    }

    @Test
    public void addedSubAccountCanBePicked() throws Exception {
        initSdk();
        registerOnServer("multi01", "pw");
        SDKManager.getInstance().login(game, this);
        open(game, LoginDialogActivity.class);
        type(Ry.id.sdkn_login_account, "multi01");
        type(Ry.id.sdkn_login_password, "pw");
        click(Ry.id.sdkn_login_btn);
        waitFor(() -> dialog().findViewById(Ry.id.sdkn_select_trumpet_add) != null);
        // Kept because adding a sub-account opens another dialog, which becomes the latest.
        android.app.Dialog select = dialog();
        click(Ry.id.sdkn_select_trumpet_add);
        type(Ry.id.sdkn_add_trumpet_name, "小号2");
        click(Ry.id.sdkn_add_trumpet_sure);
        android.widget.ListView list = select.findViewById(Ry.id.sdkn_select_trumpet_list);
        // The list grows to two rows when the new sub-account is returned; row 1 is clicked
        // through its adapter view, as pickSubAccount does.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).performClick();
        waitFor(() -> loginData != null);
        UserInfoBean.SubUser second = SDKService.mUserInfoBean.getSubUserResponse().getList().get(1);
        // The game gets the id of the picked sub-account, not the default one.
        assertEquals("" + second.getSubUserId(), loginData.getUserId());
    }
}
