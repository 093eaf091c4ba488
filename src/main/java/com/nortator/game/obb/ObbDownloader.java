/*
 * Starts the expansion-file download service when the downloader library reports that a download
 * is needed, binds a client stub to it, and forwards state changes and progress to Lua global
 * functions. onCreate builds the notification intent and asks the library whether to start; only
 * then is a stub created and connected. The library then calls back onServiceConnected,
 * onDownloadStateChanged and onDownloadProgress, which all share the one instance returned by
 * getInstance.
 */
package com.nortator.game.obb;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ObbDownloader implements IDownloaderClient{
	private static final String LOG_TAG = "ObbDownloader";
    // 用于将下载的状态请求传递给服务
    private IStub mDownloaderClientStub;
    private IDownloaderService mRemoteService;
    
    private static ObbDownloader instance = null; 
    /**
     * Lazily created on the first call with no locking, so every caller shares the same stub and
     * service proxy; creation is meant to happen from a single thread.
     */
    public static ObbDownloader getInstance() {
		if (instance == null) {
			instance = new ObbDownloader();
		}
		return instance;		
	}
    
    public void onCreate(Activity activity) {
        try {
            // 建立一个PendingIntent，当用户单击通知时这个PendingIntent将被广播
            Intent launchIntent = activity.getIntent();
            // The relaunch intent copies the action and categories of the intent that started the
            // activity, so tapping the notification brings back that activity; CLEAR_TOP removes
            // any activities stacked above it.
            Intent intentToLaunchThisActivityFromNotification = new Intent(activity, activity.getClass());
            intentToLaunchThisActivityFromNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentToLaunchThisActivityFromNotification.setAction(launchIntent.getAction());
            if (launchIntent.getCategories() != null) {
                for (String category : launchIntent.getCategories()) {
                    intentToLaunchThisActivityFromNotification.addCategory(category);
                }
            }
            // 建立PendingIntent活动用于通知
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(activity, 0, intentToLaunchThisActivityFromNotification, PendingIntent.FLAG_UPDATE_CURRENT);

            // When no download is required, no stub is created and mDownloaderClientStub stays
            // null, so none of the callbacks below are wired up.
            if (DownloaderClientMarshaller.startDownloadServiceIfRequired(activity, pendingIntent, ObbDownloaderService.class)
                    != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
                // The stub receives the service's state and progress once it is connected.
                mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, ObbDownloaderService.class);
                mDownloaderClientStub.connect(activity);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // Reaching this leaves no stub and no download started; the exception is only logged.
            Log.e(LOG_TAG, "Cannot find own package! MAYDAY!");
            e.printStackTrace();
        }
    }
    
    public void onServiceConnected(Messenger m) {
        // Relies on onCreate having created the stub; the proxy tells the service which messenger
        // should receive state and progress updates.
        mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
        mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
    }

    public void onDownloadStateChanged(int newState) {
    	// Only code 5 and codes 15 through 19 are passed on to Lua; every other state is dropped
    	// by the default branch.
    	switch (newState) {
		case 5:
			// 下载完成
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ObbDownloadState", "5");
				}
			});
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			// 下载失败，把状态码传给 Lua
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				public void run() {
					// newState is captured by the anonymous Runnable, which compiles because the
					// parameter is never reassigned.
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ObbDownloadState", String.valueOf(newState));
				}
			});
			break;
		default:
			break;
		}
    }

    public void onDownloadProgress(DownloadProgressInfo progress) {
    	// Multiplies before dividing so integer division keeps the percentage: 250 of 1000 gives
    	// 250 * 100 / 1000 = 25. A zero mOverallTotal throws ArithmeticException here.
    	final String perstr = Long.toString(progress.mOverallProgress * 100 / progress.mOverallTotal);
    	final long overallProgress = progress.mOverallProgress;
    	final long overallTotal = progress.mOverallTotal;
    	Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				// The payload is "percent#total#done", for example "25#1000#250".
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ObbDownloadProgress", perstr + "#" + overallTotal + "#" + overallProgress);
			}
		});
    }
}
