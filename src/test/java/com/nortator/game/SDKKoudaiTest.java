/*
 * Each test launches the game activity and then drives the static SDK entry points the Lua side
 * calls. It checks what reaches the Lua log tag and the EfunSDK, TalkingDataGA and Crasheye tags.
 * The tests cover launch wiring, login result codes and the exit dialog, Google and third-party
 * payments, role reports by type, logout, closing, and the lifecycle events forwarded to the SDK
 * and tracker. Log lists grow from launch onward, so several checks skip launch's own entries by
 * index.
 */
package com.nortator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SDKKoudaiTest {
    private ActivityController<SDKKoudai> controller;
    private SDKKoudai game;

    @Before
    public void setUp() {
        // A fresh launch per test; the controller is kept so the lifecycle test can pause, stop
        // and destroy the same activity.
        controller = Game.launch();
        game = controller.get();
    }

    @Test
    public void startInitsTrackersPushServiceAndAdsWall() {
        // Launch points both static references at this activity, and the static entry points below
        // go through them.
        assertSame(game, SDKKoudai.staticSDKKoudai);
        assertSame(game, Koudai.staticKoudai);
        // Each tracker's init line carries its key and the channel efun_en.
        assertTrue(Game.log("Crasheye").contains("init YOUR_CRASHEYE_APP_KEY on channel efun_en"));
        assertTrue(Game.log("TalkingDataGA").contains("init YOUR_TALKINGDATA_APP_ID on channel efun_en"));
        // The first service launch starts is push_service.
        assertEquals(push_service.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(Game.log("EfunLogUtil").contains("debug on"));
        assertTrue(Game.log("EfunSDK").contains("efunAds"));
        // The ads callback is expected to run exactly once, with "123".
        assertEquals(Collections.singletonList("123"), Game.log("onSDKAdsCallBack"));
    }

    @Test
    public void loginReachesLua() {
        SDKKoudai.onSDKLogin();
        String call = Game.lua().get(0);
        // The match requires the keys in the order NikeName, RoleID, accessToken, ext1. NikeName
        // must be empty and RoleID must equal SDKKoudai.uid. The token must be word characters and
        // ext1 digits.
        assertTrue(call, call.matches("onSDKLoginSuccess\\(\\{\"NikeName\":\"\",\"RoleID\":\"" + SDKKoudai.uid
                + "\",\"accessToken\":\"\\w+\",\"ext1\":\"\\d+\"\\}\\)"));
    }

    @Test
    public void loginCodes() {
        // sdkLoginCallBack is an inner class, so it needs the activity as its outer instance.
        SDKKoudai.sdkLoginCallBack callBack = game.new sdkLoginCallBack();
        // Code 1006 passes the parameters through: the uid 7 becomes RoleID "7", 99 becomes ext1,
        // and the sign becomes accessToken.
        callBack.onFinishLoginProcess(new LoginParameters("1006", 7, 99, "sign"));
        assertEquals(Collections.singletonList(
                "onSDKLoginSuccess({\"NikeName\":\"\",\"RoleID\":\"7\",\"accessToken\":\"sign\",\"ext1\":\"99\"})"), Game.lua());

        callBack.onFinishLoginProcess(new LoginParameters("1002", 8, 99, "sign"));
        assertEquals(1, Game.lua().size());
        // Code 1002 sends nothing to Lua and opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 1101 asks whether to quit: Cancel logs in again, OK finishes the game.
        callBack.onFinishLoginProcess(new LoginParameters("1101", 8, 99, "sign"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Exit Game", shadowOf(dialog).getTitle());
        // The neutral button is the one that logs in again, which is why the Lua log grows to two
        // calls while the activity stays open.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(2, Game.lua().size());
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        callBack.onFinishLoginProcess(new LoginParameters("1101", 8, 99, "sign"));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result is ignored; the call is made only so the main looper runs the finish the OK
        // button triggered.
        Game.lua();
        assertTrue(game.isFinishing());
    }

    @Test
    public void googlePayIsUnpaidUntilSuccess() {
        // A productId of 3 selects Google pay. The numeric money 6 becomes the string "6", and
        // roleId 123 is used as both the role and the credit in the logged call.
        SDKKoudai.onSDKPay("{\"serverId\":\"s1\",\"user_id\":\"u1\",\"roleId\":123,\"roleName\":\"Rex\","
                + "\"roleLv\":9,\"class_id\":\"gem_60\",\"productId\":3,\"money\":6}");
        EfunPayEntity pay = game.efunPayEntity;
        assertEquals(EfunPayType.PAY_GOOGLE, pay.getPayType());
        assertEquals("6", pay.getPayMoney());
        assertEquals("gem_60", pay.getProductId());
        assertTrue(Game.log("EfunSDK").contains("efunPay PAY_GOOGLE money 6 product gem_60 "
                + "role 123 Rex lv 9 server s1 user u1 credit 123 remark remark: unpaid"));
        // Nothing reaches Lua while the purchase is unpaid.
        assertEquals(Collections.emptyList(), Game.lua());

        // Billing answers unpaid; only this test calls the success callback.
        pay.getEfunCallBack().onPaySuccess(new Bundle());
        assertEquals(Collections.singletonList("onSDKPayResult({\"payResult\":0})"), Game.lua());
    }

    @Test
    public void thirdPartyPayAndWrongType() {
        // A productId of 8 selects the third-party platform, and the money and product are then
        // left null.
        SDKKoudai.onSDKPay("{\"productId\":8,\"class_id\":\"gem_60\",\"money\":6}");
        EfunPayEntity pay = game.efunPayEntity;
        assertEquals(EfunPayType.PAY_THIRD_PLATFORM, pay.getPayType());
        assertNull(pay.getPayMoney());
        assertNull(pay.getProductId());

        SDKKoudai.onSDKPay("{\"roleId\":\"abc\",\"productId\":3}");
        assertSame(pay, game.efunPayEntity);
        // A roleId that is not a number leaves the previous entity in place, and still only one
        // efunPay line is logged.
        assertEquals(1, Game.log("EfunSDK").stream().filter(m -> m.startsWith("efunPay")).count());
    }

    @Test
    public void roleReports() {
        // Types are sent in the order 4, 1, 2, 3. Type 4 logs the tracking event, types 1 and 2
        // each log the same status 1 line, and type 3 logs nothing to EfunSDK but sets roleLv to
        // its lv of 10.
        Koudai.setUserInfo(userInfo(4, 9));
        Koudai.setUserInfo(userInfo(1, 9));
        Koudai.setUserInfo(userInfo(2, 9));
        Koudai.setUserInfo(userInfo(3, 10));
        String role = "efunPlatformByStatu status 1 role 77 Rex lv 9 server s1 user 55 credit 77 remark remark";
        assertEquals(Arrays.asList("efunTrackingEvent newRole_finishguide", role, role),
                Game.log("EfunSDK").subList(3, 6));
        assertEquals(6, Game.log("EfunSDK").size());
        assertEquals(10, SDKKoudai.roleLv);
    }

    private static String userInfo(int type, int lv) {
        // The role line's user is user_id 55, and both role and credit come from player_id 77.
        return "{\"name\":\"Rex\",\"lv\":" + lv + ",\"serverId\":\"s1\",\"user_id\":\"55\",\"player_id\":\"77\",\"type\":" + type + "}";
    }

    @Test
    public void logout() {
        // Returns 1 and sends the auto logout callback to Lua.
        assertEquals(1, Koudai.checkSDKLoginOut());
        assertEquals(Collections.singletonList("onSDKLoginOutCallback(auto)"), Game.lua());
    }

    @Test
    public void closeGame() {
        SDKKoudai.onCloseGame();
        // No role was reported in this test, so every role field in the status 6 line prints as
        // null.
        assertTrue(Game.log("EfunSDK").contains(
                "efunPlatformByStatu status 6 role null null lv null server null user null credit null remark null"));
        assertEquals(Collections.singletonList("onGameExit()"), Game.lua());
    }

    @Test
    public void lifecycleReachesTalkingDataAndSdk() {
        // RESULT_OK is -1, which is why the logged line ends in -1.
        game.onActivityResult(3, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onResume", "onActivityResult 3 -1", "onPause", "onDestroy"),
                Game.log("EfunSDK").subList(2, 6));
        assertEquals(Arrays.asList("session start com.nortator.game.SDKKoudai", "session end com.nortator.game.SDKKoudai"),
                Game.log("TalkingDataGA").subList(1, 3));
    }

    @Test
    public void koudaiHelpersReachLua() {
        // Arguments are uid, name and token. Unlike the SDK login, this JSON has no ext1 key.
        Koudai.callLuaLoginCallback("9", "Rex", "token");
        Koudai.callLuaPayResult(1);
        assertEquals(Arrays.asList("onSDKLoginSuccess({\"NikeName\":\"Rex\",\"RoleID\":\"9\",\"accessToken\":\"token\"})",
                "onSDKPayResult({\"payResult\":1})"), Game.lua());
    }
}
