/*
 * Stand-in for the APK expansion downloader library's DownloaderService, which no registry serves.
 * The real service asks Google Play's licensing server for the expansion file's address before it
 * downloads. That licence check is not rebuilt: here it always refuses, so every start ends in
 * state 15 (failed, unlicensed), reported to the client that the proxy names.
 */
package com.google.android.vending.expansion.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

public class DownloaderService extends Service {
    private static final String TAG = "DownloaderService";
    private static final int STATE_FAILED_UNLICENSED = 15;
    private int mState;
    private Messenger mClientMessenger;
    private final Messenger mServiceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE) {
                mClientMessenger = msg.replyTo;
                reportState();
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return mServiceMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.w(TAG, "licence check refused: no download");
        mState = STATE_FAILED_UNLICENSED;
        reportState();
        return START_NOT_STICKY;
    }

    private void reportState() {
        if (mClientMessenger == null || mState == 0) {
            return;
        }
        try {
            mClientMessenger.send(Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, mState, 0));
        } catch (RemoteException e) {
            Log.e(TAG, "client unreachable", e);
        }
    }
}
