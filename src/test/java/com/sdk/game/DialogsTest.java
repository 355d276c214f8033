/*
 * Drives the SDK's Dialogs helpers and CommonDialog directly on a Robolectric activity, typing
 * into and clicking the latest shown dialog. It then checks widget text, requests recorded by the
 * SdkServer, toasts, the clipboard and started intents. Every dialog that takes a listener gets
 * the shared record listener, so the clicks list shows which view each dialog passes back, if any,
 * and how many times. Tests that need a session first run initSdk, registerOnServer and a login
 * from SdkTestBase.
 */
package com.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.bean.GameGiftPackageBean;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.PrivacyConfigBean;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.utils.Dialogs;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class DialogsTest extends SdkTestBase {
    /**
     * Views handed to dialog listeners, in call order; a null entry means the dialog called the
     * listener without a view.
     */
    private final List<View> clicks = new ArrayList<>();
    /**
     * One listener instance is shared by every dialog in a test, so the size of clicks counts
     * calls across several dialogs.
     */
    private final View.OnClickListener record = clicks::add;

    /**
     * Reads from the most recently shown dialog, so it must run before another dialog opens; a
     * wrong id throws NullPointerException and a non-TextView throws ClassCastException.
     */
    private static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void newLoginNicknameAndSwitchAccount() throws Exception {
        initSdk();
        registerOnServer("nick01", "pw");
        // Opens the login dialog directly rather than through SDKManager.login, so no login
        // activity is started here.
        Dialogs.showNewLogin(game, this);
        type(Ry.id.sdkn_login_account, "nick01");
        type(Ry.id.sdkn_login_password, "pw");
        click(Ry.id.sdkn_login_btn);
        // Choosing the first sub-account completes the login, so a logged-in user exists before
        // the nickname change.
        pickSubAccount(0);

        Dialogs.showModifyNicknames(game, record);
        // The name is padded with spaces; the toast and the nickName parameter sent to
        // /sdk/nickname are both expected to hold the trimmed value.
        type(Ry.id.sdkn_modify_nicknames_name, " 龙骑士 ");
        click(Ry.id.sdkn_modify_nicknames_sure);
        // The nickname result arrives asynchronously, so the test polls for the toast before
        // reading the recorded request.
        waitFor(() -> "龙骑士".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("龙骑士", server.requests("/sdk/nickname").get(0).get("nickName"));
        assertFalse(dialog().isShowing());
        // Opened again to check that cancel also dismisses; dialog() now returns this second
        // instance.
        Dialogs.showModifyNicknames(game, record);
        click(Ry.id.sdkn_modify_nicknames_cancle);
        assertFalse(dialog().isShowing());

        Dialogs.showSwithchingAccount(game, record);
        // Confirming the switch-account dialog calls the listener exactly once and passes a null
        // view.
        click(Ry.id.sdkn_swithching_account_config);
        assertEquals(1, clicks.size());
        assertNull(clicks.get(0));
    }

    @Test
    public void inputDialogTypesAndTypedTextAsTag() {
        // Expected input types for types 1 to 3, indexed by type - 1; type 4 hides the field
        // instead.
        int[] expected = {InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                InputType.TYPE_CLASS_TEXT};
        for (int type = 1; type <= 4; type++) {
            // Each pass opens a new dialog, so after the loop the type-4 dialog is the latest one.
            Dialogs.showAddidLyaout(game, "标题" + type, "旧", "提示", type, "确定", record);
            EditText edit = dialog().findViewById(Ry.id.sdkn_dialog_trumpet_new_name);
            if (type < 4) {
                assertEquals(expected[type - 1], edit.getInputType());
            } else {
                assertEquals(View.GONE, edit.getVisibility());
            }
            assertEquals("标题" + type, text(Ry.id.sdkn_dialog_trumpet_id_title));
            assertEquals("提示", edit.getHint().toString());
        }
        // Typed into the hidden field of the type-4 dialog; setText still works on a GONE view,
        // and confirming passes a view whose tag is the trimmed text.
        type(Ry.id.sdkn_dialog_trumpet_new_name, " 新名字 ");
        click(Ry.id.sdkn_dialog_trumpet_sure);
        assertEquals("新名字", clicks.get(0).getTag());
    }

    @Test
    public void progressCancelLogsOutAndForgetsThePassword() throws Exception {
        initSdk();
        registerOnServer("prog01", "pw");
        login("prog01", "pw");
        // Starts SDKActivity with argument 4; open() builds it from that intent so the test can
        // check that it finishes.
        SDKActivity.newInstance(game, 4);
        Activity page = open(game, SDKActivity.class);
        // The cancel control must exist and be clickable, because click() asserts performClick
        // returned true.
        Dialogs.showProgressDialog(game, true);
        click(Ry.id.tysdkn_dialog_progress_cancel);
        assertNull(SDKService.mUserInfoBean);
        assertFalse(SDKService.isSDKLogon);
        // The saved account stays in LitePal, but its password is cleared.
        assertEquals("", LitePal.findLast(UserInfoBean.class).getUserPassword());
        assertTrue(page.isFinishing());
    }

    @Test
    public void giftAndCouponDialogs() {
        GameGiftPackageBean gift = new GameGiftPackageBean();
        gift.setGiftCode("GIFT-888");
        // The dialog shows the gift code, and its button copies that code as the clipboard's first
        // item.
        Dialogs.showGiftPackageSuccessReceptionDialog(game, gift);
        assertEquals("GIFT-888", text(Ry.id.rsdkn_dialog_gift_package_code));
        click(Ry.id.rsdkn_dialog_gift_package_btn);
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        GameCouponBean coupon = new GameCouponBean();
        coupon.setCouponName("满减券");
        // Amounts are in cents: a rule amount of 10000 becomes 100 in the content text, and 1999
        // is shown as 19, so the fraction is dropped, not rounded.
        coupon.setRuleAmount(10000);
        coupon.setAmount(1999);
        coupon.setEndTime(1767139200L);
        Dialogs.showCouponSuccessReceptionDialog(game, coupon);
        assertEquals("满减券", text(Ry.id.sdkn_dialog_coupon_name));
        assertEquals("消费满100元可用", text(Ry.id.sdkn_dialog_coupon_content));
        assertEquals("19", text(Ry.id.sdkn_dialog_coupon_money));
        // The pattern allows either of two adjacent days, so the check holds whatever time zone
        // the formatter uses.
        assertTrue(text(Ry.id.sdkn_dialog_coupon_time).matches("有效期：2025\\.12\\.3[01]"));
        // A rule amount of zero switches the text to the any-amount wording instead of a threshold
        // of 0.
        coupon.setRuleAmount(0);
        Dialogs.showCouponSuccessReceptionDialog(game, coupon);
        assertEquals("消费任意金额可用", text(Ry.id.sdkn_dialog_coupon_content));
    }

    @Test
    public void advertBannerCloseAndCancelRunTheListenerOnce() throws Exception {
        // With this jump type, a banner click starts an activity whose data is appJumpUrl, as the
        // next asserts check.
        InitBean.HomePageAd ad = new Gson().fromJson(
                "{\"popUpsRule\":2,\"adPicture\":\"http://127.0.0.1/ad.png\",\"jumpType\":2,\"appJumpUrl\":\"http://127.0.0.1/app\"}",
                InitBean.HomePageAd.class);
        Dialogs.showAdvertDialog(game, ad, record);
        // The banner click both launches the activity and calls the listener once.
        click(Ry.id.sdk_dialog_advert_iv_banner);
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals("http://127.0.0.1/app", browser.getDataString());
        assertEquals(1, clicks.size());

        Dialogs.showAdvertDialog(game, ad, record);
        // The close button calls the listener once more.
        click(Ry.id.sdk_dialog_advert_iv_close);
        assertEquals(2, clicks.size());
        Dialogs.showAdvertDialog(game, ad, record);
        // Cancelling must also reach the listener; Dialog.cancel dispatches through the main
        // looper, so the test polls.
        dialog().cancel();
        waitFor(() -> clicks.size() == 3);
        assertEquals(3, clicks.size());
    }

    @Test
    public void tipsDialogTextsCheckboxAndButtons() {
        // Tips type i stores keys[i] in the coupon_gift preferences and shows a message containing
        // texts[i].
        String[] keys = {"isQQShowTigs", "isPhoneShowTigs", "isFloatShowTigs"};
        String[] texts = {"QQ界面", "拨号界面", "悬浮球"};
        for (int type = 0; type < 3; type++) {
            Dialogs.showTipsDialog(game, type, record);
            assertTrue(text(Ry.id.sdkn_tigs_content).contains(texts[type]));
            ((CheckBox) dialog().findViewById(Ry.id.sdkn_tigs_cb)).setChecked(true);
            assertTrue(PreferencesUtil.getBoolean(game, "coupon_gift", keys[type], false));
        }
        // Cancel on the type-2 dialog records a null view at index 0, and confirm on a new type-1
        // dialog records a real view at index 1.
        click(Ry.id.sdkn_tigs_cancle);
        Dialogs.showTipsDialog(game, 1, record);
        click(Ry.id.sdkn_tigs_config);
        assertNull(clicks.get(0));
        assertNotNull(clicks.get(1));
    }

    @Test
    public void privacyExitTipsAgreeShowsThePolicyAndDeclineExits() {
        PrivacyConfigBean privacy = new PrivacyConfigBean();
        privacy.setPrivacy("http://127.0.0.1/privacy.html");
        // With isMustAgree 0, cancelling the config dialog hands its own view to the listener,
        // while declining the exit tips ends the process.
        privacy.setIsMustAgree(0);
        Dialogs.showPrivacyExitTips(game, privacy, record);
        // Agreeing replaces the exit tips with the privacy config dialog, which becomes the latest
        // dialog.
        click(Ry.id.sdk_privacy_exit_tv_agree);
        assertNotNull(dialog().findViewById(Ry.id.sdk_privacy_config_tv_content));
        click(Ry.id.sdk_privacy_config_tv_cancel);
        assertEquals(Ry.id.sdk_privacy_config_tv_cancel, clicks.get(0).getId());

        Dialogs.showPrivacyExitTips(game, privacy, record);
        // assertExits turns System.exit into an exception, so the test keeps running after the
        // exit path.
        assertExits(() -> dialog().findViewById(Ry.id.sdk_privacy_exit_tv_cancel).performClick());
        // Once agreement is required, cancelling the config dialog exits instead of calling the
        // listener as it did above.
        privacy.setIsMustAgree(1);
        Dialogs.showPrivacyConfig(game, privacy, record);
        assertExits(() -> dialog().findViewById(Ry.id.sdk_privacy_config_tv_cancel).performClick());
    }

    @Test
    public void noticeShowsByPositionAndLogin() throws Exception {
        // noticeInfo is a JSON string nested inside JSON, so it is escaped twice; with this
        // position, the notice is shown only when the second argument is true, and the return
        // value reports whether it was shown.
        SDKService.mInitParam = new Gson().fromJson("{\"notice\":{\"popUpsPosition\":2,"
                + "\"noticeInfo\":\"{\\\"noticeTitle\\\":\\\"维护公告\\\",\\\"noticeContent\\\":\\\"今晚维护\\\"}\"}}", InitBean.class);
        assertFalse(Dialogs.showNoticeDialog(game, false, record));
        assertTrue(Dialogs.showNoticeDialog(game, true, record));
        Dialog notice = dialog();
        assertEquals("维护公告", text(Ry.id.sdkn_notice_title));
        assertEquals("今晚维护", text(Ry.id.sdkn_notice_content));
        click(Ry.id.sdkn_notice_fix);
        // The notice button dismisses the dialog and calls the listener exactly once, after posted
        // work runs.
        waitFor(() -> clicks.size() == 1);
        assertFalse(notice.isShowing());
        assertEquals(1, clicks.size());
    }

    @Test
    public void builderPositionReachesTheWindow() throws Exception {
        // The offsets given to setLayoutParams are expected in the window attributes' x and y.
        CommonDialog positioned = new CommonDialog.Builder(game).setView(Ry.layout.sdk_dialog_notice)
                .setLayoutParams(30, 40).create();
        // Zeroing CommonDialog's static xPosition and yPosition after create() shows the window
        // received the values at creation, and keeps them from reaching later dialogs.
        setStatic(CommonDialog.class, "xPosition", 0);
        setStatic(CommonDialog.class, "yPosition", 0);
        assertEquals(30, positioned.getWindow().getAttributes().x);
        assertEquals(40, positioned.getWindow().getAttributes().y);
    }
}
