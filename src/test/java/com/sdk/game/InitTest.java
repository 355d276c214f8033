/*
 * Checks SDKManager.initSDK end to end against the SdkServer: the privacy prompt before the first
 * init, the runtime permission request and its result, a failed init, and flags set from the init
 * response. Each test changes server or static fields before init, then polls isInit or the
 * recorded listener calls. assertTalkingData and tfList rebuild just the TalkingData manager from
 * a hand-made init response, one field changed at a time.
 */
package com.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDProfile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class InitTest extends SdkTestBase {

    @Test
    public void initShowsPrivacyOnceAndAgreeingGoesOn() throws Exception {
        // With isOpenPrivacy set, init pauses at the privacy dialog until the user agrees, so
        // isInit stays false.
        server.privacyJson.addProperty("isOpenPrivacy", 1);
        // Granting all three permissions first skips the permission request, leaving the privacy
        // dialog as the only pause.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SDKManager.getInstance().initSDK(game, this);
        waitFor(() -> dialog() != null && dialog().findViewById(Ry.id.sdk_privacy_config_tv_agree) != null);
        assertFalse(SDKManager.getInstance().isInit());

        click(Ry.id.sdk_privacy_config_tv_agree);
        waitFor(() -> SDKManager.getInstance().isInit());
        assertEquals(Arrays.asList("onInitSuccess"), calls);
        // Agreeing stores isShowPrivacy as false; reading with a default of true makes a missing
        // key fail this assert.
        assertFalse(PreferencesUtil.getBoolean(game, "coupon_gift", "isShowPrivacy", true));
        assertNotNull(SDKService.deviceId);
        assertEquals(1, server.requests("/sdk/init").size());

        // agreed once: the second start goes straight to init
        SDKService.isSDKInit = false;
        // isSDKInit is reset by hand so initSDK runs again in the same test; the server then
        // records a second /sdk/init.
        SDKManager.getInstance().initSDK(game, this);
        waitFor(() -> SDKManager.getInstance().isInit());
        assertEquals(2, server.requests("/sdk/init").size());
        // Robolectric keeps the last dialog as latest when no new one opens, so the check allows
        // either a different dialog or the privacy dialog no longer showing.
        assertFalse(dialog().findViewById(Ry.id.sdk_privacy_config_tv_agree) != null && dialog().isShowing());
    }

    @Test
    public void missingPermissionsResumeFromTheResultAndDenialExits() throws Exception {
        // Without granted permissions, init requests them with code 10000 and waits for the
        // result.
        SDKManager.getInstance().initSDK(game, this);
        waitFor(() -> shadowOf(game).getLastRequestedPermission() != null);
        assertEquals(10000, shadowOf(game).getLastRequestedPermission().requestCode);
        assertFalse(SDKManager.getInstance().isInit());

        // A -1 (PackageManager.PERMISSION_DENIED) anywhere in the results exits the process; 0
        // means granted.
        assertExits(() -> SDKManager.getInstance().onRequestPermissionsResult(10000, PERMISSIONS, new int[]{0, -1, 0}));

        // Grants on the application and in the result array; init then finishes from the result
        // callback, with no new initSDK call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SDKManager.getInstance().onRequestPermissionsResult(10000, PERMISSIONS, new int[]{0, 0, 0});
        waitFor(() -> SDKManager.getInstance().isInit());
        assertTrue(calls.contains("onInitSuccess"));
    }

    @Test
    public void failedInitReportsTheServerMessage() throws Exception {
        // The message set as initError must reach onInitFail verbatim, and be the only call
        // recorded.
        server.initError = "产品不存在";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SDKManager.getInstance().initSDK(game, this);
        waitFor(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("onInitFail:产品不存在"), calls);
        assertFalse(SDKManager.getInstance().isInit());
    }

    @Test
    public void oneKeyLoginFlagDropsWhenOxCannotStart() throws Exception {
        // The init response turns one-key login on, yet isShowOnekeyLogin is expected to end false
        // here.
        server.initJson.addProperty("isOneKeyLogin", 1);
        initSdk();
        assertFalse(SDKService.isShowOnekeyLogin);
    }

    @Test
    public void talkingDataStartsOnlyForAnEnabledPlatform3Entry() throws Exception {
        // Platform 3 with both TALKING keys and status 0 is the entry that starts TalkingData;
        // each assertTalkingData below changes one of those fields.
        server.initJson.add("tFList", tfList(3, "{\"TALKING_APPID\":\"A1\",\"TALKING_CHANNELID\":\"C1\"}", 0));
        // TCAgent.CALLS is a static log, so it is cleared before init to leave only this test's
        // calls.
        TCAgent.CALLS.clear();
        initSdk();
        // The log is the failure message, so a wrong first call prints the whole sequence.
        assertTrue(TCAgent.CALLS.toString(), TCAgent.CALLS.get(0).startsWith("init"));
        TalkingDataSdkManager.getInstance().onLogin("u1", TDProfile.ProfileType.REGISTERED, "n");
        assertEquals("onLogin(u1,REGISTERED,n)", TCAgent.CALLS.get(TCAgent.CALLS.size() - 1));

        // Status 1, a missing channel id and platform 2 must each leave TCAgent untouched.
        assertTalkingData(false, tfList(3, "{\"TALKING_APPID\":\"A1\",\"TALKING_CHANNELID\":\"C1\"}", 1));
        assertTalkingData(false, tfList(3, "{\"TALKING_APPID\":\"A1\"}", 0));
        assertTalkingData(false, tfList(2, "{\"TALKING_APPID\":\"A1\",\"TALKING_CHANNELID\":\"C1\"}", 0));
    }

    /**
     * Sets mInitParam directly and nulls the singleton so getInstance builds a new manager; it
     * then reports whether init plus a page start reached TCAgent at all.
     */
    private void assertTalkingData(boolean on, JsonArray list) throws Exception {
        JsonObject init = new JsonObject();
        init.add("tFList", list);
        SDKService.mInitParam = new Gson().fromJson(init, InitBean.class);
        setStatic(TalkingDataSdkManager.class, "mTalkingDataSdkManager", null);
        TCAgent.CALLS.clear();
        TalkingDataSdkManager.getInstance().init(game);
        TalkingDataSdkManager.getInstance().onPageStart(game, "page");
        assertEquals(on, !TCAgent.CALLS.isEmpty());
    }

    /**
     * Builds a one-entry tFList; the config goes in as a JSON string property, not a nested
     * object.
     */
    static JsonArray tfList(int platform, String config, int status) {
        JsonObject entry = new JsonObject();
        entry.addProperty("tfPlatformId", platform);
        entry.addProperty("tfConfigParam", config);
        entry.addProperty("tfChannelStatus", status);
        JsonArray list = new JsonArray();
        list.add(entry);
        return list;
    }
}
