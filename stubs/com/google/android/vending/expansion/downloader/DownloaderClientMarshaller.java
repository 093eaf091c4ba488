/*
 * Stand-in for the APK expansion downloader library's client side, which no registry serves: it
 * starts the download service when the main expansion file is missing, and hands the service's
 * state and progress messages to the client on the main thread.
 */
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.io.File;

public class DownloaderClientMarshaller {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int DOWNLOAD_REQUIRED = 2;
    static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
    static final int MSG_ONDOWNLOADPROGRESS = 11;

    /**
     * Only the main expansion file's presence is checked, and 1 (LVL_CHECK_REQUIRED) is never
     * returned; the library also consults its download database and licence state.
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws NameNotFoundException {
        String packageName = context.getPackageName();
        PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
        File main = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/" + packageName + "/main." + pi.versionCode + "." + packageName + ".obb");
        if (main.isFile()) {
            return NO_DOWNLOAD_REQUIRED;
        }
        context.startService(new Intent(context, serviceClass).putExtra("EPI", notificationClient));
        return DOWNLOAD_REQUIRED;
    }

    public static IStub CreateStub(final IDownloaderClient client, final Class<?> serviceClass) {
        final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // State comes in arg1 and progress in obj, whereas the library passes both in the
                // message's data Bundle.
                if (msg.what == MSG_ONDOWNLOADSTATE_CHANGED) {
                    client.onDownloadStateChanged(msg.arg1);
                } else if (msg.what == MSG_ONDOWNLOADPROGRESS) {
                    client.onDownloadProgress((DownloadProgressInfo) msg.obj);
                }
            }
        });
        return new IStub() {
            @Override
            public Messenger getMessenger() {
                return messenger;
            }

            @Override
            public void connect(Context c) {
                c.bindService(new Intent(c, serviceClass), new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        client.onServiceConnected(new Messenger(service));
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
            }
        };
    }
}
