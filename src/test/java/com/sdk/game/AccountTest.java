/*
 * Robolectric tests for logged-in account features: real-name and phone binding pages, the web
 * page, role data and logout reporting, logout cleanup, the float ball and the exit dialog. They
 * run against the test server and helpers from SdkTestBase and drive pages by clicking views and
 * typing into EditTexts. They use waitFor because network replies reach the main thread only after
 * the background request finishes.
 */
package com.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.sdk.adsdk.AdSdk;
import com.sdk.game.bean.UserExtraData;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.utils.Dialogs;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AccountTest extends SdkTestBase {

    /**
     * Init must come before login, and the account is created on the test server first so that
     * login can succeed.
     */
    private void loggedIn() throws Exception {
        initSdk();
        registerOnServer("acc01", "pw");
        login("acc01", "pw");
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void setBindIdCardRefusesThenTheRealNamePageVerifies() throws Exception {
        // The preconditions are checked in order: before init, and then before login, the call
        // only shows a toast.
        SDKManager.getInstance().setBindIdCard(game);
        assertEquals("请先初始化", ShadowToast.getTextOfLatestToast());
        initSdk();
        SDKManager.getInstance().setBindIdCard(game);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        registerOnServer("acc01", "pw");
        login("acc01", "pw");

        SDKManager.getInstance().realNameRegister(game);
        Activity page = open(game, SDKActivity.class);
        type(page, Ry.id.sdkn_id_card_name, "李四");
        type(page, Ry.id.sdkn_id_card_number, "110101199003070012");
        page.findViewById(Ry.id.sdkn_id_card_btn).performClick();
        // The page finishing marks the end of the asynchronous real-name request.
        waitFor(page::isFinishing);
        assertEquals("110101199003070012", SDKService.mUserInfoBean.getIdCard());
        assertTrue(SDKService.mUserInfoBean.getIdCardInfo().contains("李四"));

        // Once the user is verified, the call only shows a toast and starts no activity.
        SDKManager.getInstance().setBindIdCard(game);
        assertEquals("用户已认证过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void bindPhonePageSetsThePhoneAndDownloadOpensTheBrowser() throws Exception {
        loggedIn();
        Dialogs.toBindingPhoneDialog(game);
        click(Ry.id.sdkn_to_binding_phone_config);
        Activity page = open(game, SDKActivity.class);
        type(page, Ry.id.sdkn_bind_phone_phone, "13600000004");
        page.findViewById(Ry.id.sdkn_bind_phone_send).performClick();
        // The code is read back from the test server once the server has recorded it, in place of
        // a real SMS.
        waitFor(() -> server.smsCode("13600000004") != null);
        type(page, Ry.id.sdkn_bind_phone_code, server.smsCode("13600000004"));
        page.findViewById(Ry.id.sdkn_bind_phone_btn).performClick();
        waitFor(page::isFinishing);
        assertEquals("13600000004", SDKService.mUserInfoBean.getUserPhone());

        Dialogs.toDownloadDialog(game);
        click(Ry.id.sdkn_to_download_app_config);
        // The download button must open the user's appDownUrl through an ACTION_VIEW intent.
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(SDKService.mUserInfoBean.getAppDownUrl(), browser.getDataString());
    }

    @Test
    public void webPageShowsTheUrlAndBackFinishes() throws Exception {
        // Mode 2 with a URL opens the web page, and the back button finishes it at once without
        // waiting.
        SDKActivity.newInstance(game, 2, "http://127.0.0.1/page.html");
        Activity page = open(game, SDKActivity.class);
        WebView web = page.findViewById(Ry.id.sdkn_web_view);
        assertEquals("http://127.0.0.1/page.html", shadowOf(web).getLastLoadedUrl());
        page.findViewById(Ry.id.sdkn_web_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void roleDataIsKeptAndSentAndTheLogoutCollected() throws Exception {
        // Adds a tFList entry to the init reply so that commitSDKGameData also forwards the level
        // event recorded in AdSdk.CALLS.
        server.initJson.add("tFList", InitTest.tfList(2, "{\"RANGERS_APPID\":\"r\",\"RANGERS_CHANNEL\":\"c\"}", 0));
        loggedIn();
        UserExtraData data = new UserExtraData();
        data.setDataType(4);
        data.setRoleID("r1");
        data.setRoleName("勇者");
        // A non-numeric level is accepted and sent unchanged.
        data.setRoleLevel("abc");
        data.setServerID("s1");
        data.setServerName("一区");
        SDKManager.getInstance().commitSDKGameData(game, data);
        assertEquals(data, SDKManager.getInstance().getUserExtraData());
        assertTrue(AdSdk.CALLS.contains("Rangers onEventUpdateLevel 1"));
        // The submit is fire-and-forget, so the test polls the server's request log.
        waitFor(() -> server.requests("/sdk/role/submit").size() == 1);
        Map<String, String> sent = server.requests("/sdk/role/submit").get(0);
        assertEquals("4", sent.get("dataType"));
        assertEquals("abc", sent.get("roleLevel"));
        assertEquals("一区", sent.get("serverName"));

        SDKManager.getInstance().collectionLoginout(game, "game-uid", "2");
        waitFor(() -> server.requests("/sdk/loginout").size() == 1);
        assertEquals("game-uid", server.requests("/sdk/loginout").get(0).get("gameUniqueId"));
        assertEquals("2", server.requests("/sdk/loginout").get(0).get("userType"));
    }

    @Test
    public void logoutClearsTheUserAndClosesOpenSdkPages() throws Exception {
        loggedIn();
        // Login sets the quick-login flag that logout must clear.
        assertTrue(PreferencesUtil.isShowQuikLogin(game));
        SDKActivity.newInstance(game, 4);
        Activity page = open(game, SDKActivity.class);
        // Logout must finish open SDK pages, clear the user, report onLogout and remove the float
        // ball.
        SDKManager.getInstance().logout();
        assertTrue(page.isFinishing());
        assertNull(SDKService.mUserInfoBean);
        assertFalse(SDKManager.getInstance().isInitLogon());
        assertTrue(calls.contains("onLogout"));
        assertFalse(PreferencesUtil.isShowQuikLogin(game));
        assertEquals(0, ballCount());
    }

    @Test
    public void floatBallShowsAndHides() throws Exception {
        loggedIn();
        assertEquals(1, ballCount());
        SDKManager.getInstance().hideFloat();
        assertEquals(View.GONE, ball().getVisibility());
        SDKManager.getInstance().showFloat();
        assertEquals(View.VISIBLE, ball().getVisibility());
    }

    /**
     * The float ball is taken to be the last child added to the content view.
     */
    private View ball() {
        ViewGroup content = game.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Counts all content children; the asserted counts of 1 after login and 0 after logout make
     * this the number of balls.
     */
    private int ballCount() {
        ViewGroup content = game.findViewById(android.R.id.content);
        return content.getChildCount();
    }

    @Test
    public void exitDialogReturnsOrExits() throws Exception {
        initSdk();
        View.OnClickListener listener = v -> calls.add("exitListener");
        SDKManager.getInstance().exit(listener);
        // The neutral button dismisses the dialog and leaves the game running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        assertFalse(game.isFinishing());

        SDKManager.getInstance().exit(listener);
        // The positive button exits; assertExits wraps the click, and afterwards the listener must
        // have run and the game must be finishing.
        assertExits(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue(calls.contains("exitListener"));
        assertTrue(game.isFinishing());

        // The overload without a listener must exit the same way.
        SDKManager.getInstance().exit();
        assertExits(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
    }
}
