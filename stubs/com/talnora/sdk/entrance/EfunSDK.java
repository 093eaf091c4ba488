/*
 * Stand-in for the Efun SDK's entrance, which no registry serves. Sign-in, billing and ads are not
 * rebuilt: login signs in a guest for this device, billing always answers unpaid, the ads wall has
 * nothing to show, and role reports, events and lifecycle calls are logged.
 */
package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

import java.util.UUID;

public class EfunSDK {
    private static final String TAG = "EfunSDK";
    private static EfunSDK instance;
    private long guestUserId;

    public static EfunSDK getInstance() {
        if (instance == null) {
            instance = new EfunSDK();
        }
        return instance;
    }

    public void efunAds(Activity activity) {
        Log.i(TAG, "efunAds");
    }

    public void efunAdsWall(Activity activity, EfunAdsWallEntity entity) {
        Log.i(TAG, "efunAdsWall: no ads to show, callBeforeLogin " + entity.isCallBeforeLogin());
        entity.getEfunCallBack().webViewClosed();
    }

    /** Signs in this device's guest: the user id comes from ANDROID_ID, the sign from id and time. */
    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        guestUserId = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).getMostSignificantBits() >>> 1;
        long timestamp = System.currentTimeMillis();
        String sign = UUID.nameUUIDFromBytes((guestUserId + ":" + timestamp).getBytes()).toString().replace("-", "");
        Log.i(TAG, "efunLogin: guest " + guestUserId + " signed in");
        entity.getEfunCallBack().onFinishLoginProcess(new LoginParameters("1000", guestUserId, timestamp, sign));
    }

    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        Log.i(TAG, "efunLogout: guest " + guestUserId + " signed out");
        guestUserId = 0;
        entity.getEfunCallBack().callback();
    }

    /** Billing is not rebuilt: every payment answers unpaid. */
    public void efunPay(Activity activity, EfunPayEntity entity) {
        Log.i(TAG, "efunPay " + entity.getPayType() + " money " + entity.getPayMoney() + " product "
                + entity.getProductId() + " " + entity + ": unpaid");
        entity.getEfunCallBack().onPayFailure(new Bundle());
    }

    public void efunPlatformByStatu(Activity activity, EfunPlatformEntity entity) {
        Log.i(TAG, "efunPlatformByStatu status " + entity.getPlatformStatu() + " " + entity);
    }

    public void efunTrackingEvent(Activity activity, EfunTrackingEventEntity entity) {
        Log.i(TAG, "efunTrackingEvent " + entity.getEvent());
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
