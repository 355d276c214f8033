/*
 * Sets up the shared base for the SDK tests: each runs under Robolectric, and every static SDK
 * singleton and flag is reset before each test. The game-side init, login and pay listeners are
 * implemented by appending each call to calls. Helpers act on the latest shown dialog, open
 * activities from the intent the SDK started, and poll the main looper while asynchronous results
 * arrive. Tests usually run initSdk, optionally registerOnServer, then login, each waiting for its
 * own result.
 */
package com.sdk.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sdk.game.bean.InfoData;
import com.sdk.game.listener.InitSDKListener;
import com.sdk.game.listener.OnLoginListener;
import com.sdk.game.listener.OnPayListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.Dialogs;
import com.sdk.server.SdkServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared test helper: server stand-in, fresh SDK state, the game's listeners, dialog clicks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements InitSDKListener, OnLoginListener, OnPayListener {
    /**
     * The three permissions that init tests grant or that init requests.
     */
    protected static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * One SdkServer per test instance, reset in freshSdk.
     */
    protected final SdkServer server = SdkServer.start();
    /**
     * Listener calls as name or name:argument, in arrival order.
     */
    protected final List<String> calls = new ArrayList<>();
    /**
     * Set by onLoginSuccess; pickSubAccount polls it, so a test nulls it before a second login.
     */
    protected InfoData loginData;
    protected Activity game;

    @Before
    public void freshSdk() throws Exception {
        server.reset();
        // Nulling the singleton fields makes getInstance build new managers; a misspelled name
        // throws NoSuchFieldException.
        setStatic(SDKManager.class, "mSDKManager", null);
        setStatic(NetworkManager.class, "mNetworkManager", null);
        setStatic(Dialogs.class, "lastTime", 0L);
        setStatic(Dialogs.class, "mProgressDialog", null);
        // Clears Dialogs' static list so dialogs from an earlier test do not carry over.
        Dialogs.sDialogs.clear();
        // The chained assignment sets all four flags to false.
        SDKService.isSDKInit = SDKService.isSDKLogon = SDKService.isShowOnekeyLogin = SDKService.isDeviceIdSuccess = false;
        SDKService.mUserInfoBean = null;
        SDKService.mInitParam = null;
        // A plain Activity, resumed by setup(), plays the game.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs after the activity exists, since Ry.init takes it.
        Ry.init(game);
    }

    protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        // getDeclaredField sees only fields declared on cls itself, and set with a null target
        // works only for static fields.
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Permissions granted, initSDK run to its end. */
    protected void initSdk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SDKManager.getInstance().initSDK(game, this);
        // Polls up to waitFor's ten-second limit.
        waitFor(() -> SDKManager.getInstance().isInit());
    }

    /** login() through the account login dialog, then the first sub-account. */
    protected void login(String account, String password) throws Exception {
        SDKManager.getInstance().login(game, this);
        // Builds LoginDialogActivity from the intent login() started; type and click then use the
        // dialog it shows.
        open(game, LoginDialogActivity.class);
        type(Ry.id.sdkn_login_account, account);
        type(Ry.id.sdkn_login_password, password);
        click(Ry.id.sdkn_login_btn);
        pickSubAccount(0);
    }

    protected void pickSubAccount(int position) throws Exception {
        // The list is looked up on the latest dialog, so this waits until the selection dialog is
        // the newest.
        waitFor(() -> dialog().findViewById(Ry.id.sdkn_select_trumpet_list) != null);
        ListView list = dialog().findViewById(Ry.id.sdkn_select_trumpet_list);
        // The row comes from the adapter and is not attached to the list, so selection depends on
        // a click listener set on the row itself.
        list.getAdapter().getView(position, null, list).performClick();
        waitFor(() -> loginData != null);
    }

    /** An account made on the server through the SDK's own register call. */
    protected void registerOnServer(String account, String password) throws Exception {
        // A one-element array lets the anonymous callback set a flag that the lambda below reads.
        boolean[] done = {false};
        NetworkManager.getInstance(game).accountRegister(account, password, new com.sdk.game.callback.SDKNetCallBack() {
            @Override
            public <T> void onSuccess(com.sdk.game.bean.JsonResult<T> obj) {
                done[0] = true;
            }

            @Override
            public void onFail(String msg) {
                // A failed registration throws with the server message.
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> done[0]);
    }

    protected static Activity open(Activity from, Class<? extends Activity> cls) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs posted main-looper work so the activity's first dialog is showing.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(int id) {
        View view = dialog().findViewById(id);
        // performClick returns false when no listener is set, so this catches a view that does
        // nothing; a missing id fails with NullPointerException.
        assertTrue("clickable " + id, view.performClick());
        // Runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition after each idle until the ten-second deadline, sleeping 10 ms
        // between checks so background work can post its results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Runs the action and checks that it called System.exit. */
    protected static void assertExits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // Refuses only exit; checkPermission is overridden to allow everything else, including
        // restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            shadowOf(Looper.getMainLooper()).idle();
            // Reaching here means no exit happened; AssertionError is not a SecurityException, so
            // it escapes the catch.
            throw new AssertionError("no System.exit");
        } catch (SecurityException expected) {
        } finally {
            // Restores the previous manager even when the action throws something else.
            System.setSecurityManager(before);
        }
    }

    @Override
    public void onInitSuccess() {
        calls.add("onInitSuccess");
    }

    @Override
    public void onInitFail(String msg) {
        calls.add("onInitFail:" + msg);
    }

    @Override
    public void onLogout() {
        calls.add("onLogout");
    }

    @Override
    public void onLoginSuccess(InfoData data) {
        loginData = data;
        // The user id is recorded so the calls list shows which sub-account was picked.
        calls.add("onLoginSuccess:" + data.getUserId());
    }

    @Override
    public void onLoginFile(String msg) {
        calls.add("onLoginFile:" + msg);
    }

    @Override
    public void onLoginCancel() {
        calls.add("onLoginCancel");
    }

    @Override
    public void onPaySuccess(String orderId) {
        calls.add("onPaySuccess:" + orderId);
    }

    @Override
    public void onPayFail(String msg) {
        calls.add("onPayFail:" + msg);
    }
}
