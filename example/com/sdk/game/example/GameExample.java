/*
 * Robolectric driver that plays GameActivity end to end: it starts SdkServer, grants the requested
 * permissions, registers and logs in through the dialog UI, reports a role, pays through the
 * alipay button and logs out. Each step that depends on asynchronous work is followed by waitFor,
 * which drains the main looper and polls a condition. Success is judged by the callback names
 * GameActivity records in received. The click and type helpers act on the newest dialog, so each
 * one lands on whatever dialog the previous step opened.
 */
package com.sdk.game.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKManager;
import com.sdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * 运行示例游戏：mvn -B test -Dtest=GameExample
 * 启动服务器替身，像用户一样授权、注册登录、上报角色、支付、注销，打印游戏收到的回调
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void playTheGame() throws Exception {
        SdkServer.start();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        // 用户在系统弹窗中允许权限
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // The permission request is asynchronous, so results are sent only once a request has
        // actually been made.
        waitFor(() -> shadowOf(game).getLastRequestedPermission() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // One grant result per permission, in the same order as permissions.
        game.onRequestPermissionsResult(10000, permissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> SDKManager.getInstance().isInit());

        // 登录框 -> 注册账号（手机注册）-> 账号注册，输入账号密码后注册并登录
        game.login();
        open(game, LoginDialogActivity.class);
        click(Ry.id.sdkn_login_register);
        click(Ry.id.sdkn_phone_register_to_account);
        // Modulo 100000 keeps at most five digits after the prefix; millis ending in 12345 give
        // player12345.
        type(Ry.id.sdkn_account_register_account, "player" + System.currentTimeMillis() % 100000);
        type(Ry.id.sdkn_account_register_password, "secret123");
        click(Ry.id.sdkn_account_register_btn);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(Ry.id.sdkn_select_trumpet_list) != null);
        ListView subAccounts = ShadowDialog.getLatestDialog().findViewById(Ry.id.sdkn_select_trumpet_list);
        // Clicks the first row view taken straight from the adapter, selecting sub-account 0.
        subAccounts.getAdapter().getView(0, null, subAccounts).performClick();
        waitFor(() -> received(game, "onLoginSuccess"));

        game.createRole();

        // 支付页 -> 立即支付 -> 支付宝
        game.pay();
        Activity payPage = open(game, SDKActivity.class);
        payPage.findViewById(Ry.id.sdkn_pay_page_btn).performClick();
        click(Ry.id.sdkn_pay_alipay);
        // The prefix onPay matches both onPaySuccess and onPayFail, so the wait ends on either
        // outcome.
        waitFor(() -> received(game, "onPay"));

        game.logout();
        // Drains pending main-thread work so the logout runs before the test returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open(Activity from, Class<? extends Activity> cls) {
        // Consumes the next intent the launching activity started, so each open pairs with one
        // startActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean received(GameActivity game, String callback) {
        // Prefix match, so callers wait on a callback name regardless of the text after it.
        return game.received.stream().anyMatch(line -> line.startsWith(callback));
    }

    private static void click(int id) {
        // Looks only at the most recently shown dialog; if the id is not in it, view is null and
        // performClick throws.
        View view = ShadowDialog.getLatestDialog().findViewById(id);
        view.performClick();
    }

    private static void type(int id, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check lets queued UI work run, so an already-met condition is
            // seen on the first pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("等待超时");
            }
            Thread.sleep(20);
        }
    }
}
