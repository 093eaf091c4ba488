/*
 * Service that posts a reminder notification at fixed clock times while it runs. Each start spawns
 * a thread that wakes once a minute and maps the hour and minute to one of four messages through
 * GetPushTime. When the time matches, the thread posts that message. onStart and onDestroy share
 * the thread field and interrupt the loop through it.
 */
package com.nortator.game;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.util.Log;

import com.petsclub.fun.R;

import java.util.Date;

public class push_service extends Service {
	private Thread pushThread;
    
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means the service can't be bound and runs only through start requests.
		return null;
	}

	 @Override
     public int onStartCommand(Intent intent, int flags, int startId){
	       return super.onStartCommand(intent, START_STICKY, startId); 
     }

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Maps local time to a message number: 9:00 and 21:00 give 1, 19:55 gives 2, 12:00 gives 3,
	 * 18:00 gives 4, and any other minute gives 0, meaning no notice. Example: 19:55 gives 2,
	 * which shows push_des2.
	 */
	private int GetPushTime(int Hours,int Minutes){
		if(Hours==9&&Minutes==0){
			return 1;
		}else if(Hours==21&&Minutes==0){
			return 1;
		}else if(Hours==19&&Minutes==55){
			return 2;
		}else if(Hours==12&&Minutes==00){
			return 3;
		}else if (Hours==18&&Minutes==00){
			return 4;
		}
		return 0;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		Log.i("push_service", "push_service start");
		// The strings are read once, before the loop, and captured as finals by the thread.
		final CharSequence notificationTitle = getResources().getString(R.string.app_name);  
		final CharSequence notificationDes1 = getResources().getString(R.string.push_des1);  
		final CharSequence notificationDes2 = getResources().getString(R.string.push_des2);  
		final CharSequence notificationDes3 = getResources().getString(R.string.push_des3);  
		final CharSequence notificationDes4 = getResources().getString(R.string.push_des4);  
				
		// Each onStart replaces the loop thread: the one before is interrupted, and onDestroy
		// stops the last.
		if (pushThread != null) {
			pushThread.interrupt();
		}
		pushThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Log.e("2222222","222222222");

				try {
					// Loops until an interrupt ends the sleep.
					while (true) {

						// The sleep comes first and ends at the start of the next minute, so small
						// delays don't add up and skip a minute. A notice is posted only if a wakeup
						// falls inside a target minute.
						Thread.sleep(DateUtils.MINUTE_IN_MILLIS - System.currentTimeMillis() % DateUtils.MINUTE_IN_MILLIS);
						// when is the wakeup time shown on the notice. nowTime supplies the hour
						// and minute in the device's default time zone.
						long when = System.currentTimeMillis();
						Date nowTime = new Date(System.currentTimeMillis());
						Log.e("push_service", "time " + nowTime.getMinutes());

						int nPushTime = GetPushTime(nowTime.getHours(), nowTime.getMinutes());

						if(nPushTime!=0){
							NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

							int notificationIcon = R.drawable.icon;
							Notification notification = new Notification(notificationIcon, notificationTitle, when); // 几个参数分别表示：状态栏显示图片资源ID,状态栏的提示信息,此推送通知的发生时间。

							// DEFAULT_ALL turns on the default sound, vibration and lights.
							notification.defaults |= Notification.DEFAULT_ALL;
							notification.defaults |= 0x10;
	
							// Tapping the notice opens SDKKoudai. NEW_TASK is required because the
							// start comes from a service, and CLEAR_TOP closes any activities
							// above an existing instance.
							Intent notificationIntent = new Intent(getApplicationContext(), SDKKoudai.class);
							notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);

							PendingIntent contentIntent = PendingIntent
									.getActivity(getApplicationContext(), 0,
											notificationIntent, 0);

							// Only the message text differs between cases, and a 0 never gets
							// here.
							switch(nPushTime)
							{
								case 1:
									notification.setLatestEventInfo(getApplicationContext(), notificationTitle, notificationDes1, contentIntent); // 设置推送通知的一些属性，如通知的标题、内容以及点击后的动作
									break;
								case 2:
									notification.setLatestEventInfo(getApplicationContext(), notificationTitle, notificationDes2, contentIntent); // 设置推送通知的一些属性，如通知的标题、内容以及点击后的动作
									break;
								case 3:
									notification.setLatestEventInfo(getApplicationContext(), notificationTitle, notificationDes3, contentIntent); // 设置推送通知的一些属性，如通知的标题、内容以及点击后的动作
									break;
								case 4:
									notification.setLatestEventInfo(getApplicationContext(), notificationTitle, notificationDes4, contentIntent); // 设置推送通知的一些属性，如通知的标题、内容以及点击后的动作
									break;
							}
							if (notification != null) {
								Log.e("notifacation", "notifacation is ok");
								// The fixed id 1000 makes each new reminder replace the previous
								// one.
								mNotificationManager.notify(1000, notification);
							}
						}
					}

				} catch (InterruptedException e) {
					// The sleep is the only point that throws this, so an interrupt from onStart
					// or onDestroy ends the thread.
					e.printStackTrace();
				}
			}
		});
		pushThread.start();
	}
	
	@Override
    public void onDestroy() {
           super.onDestroy();
           if (pushThread != null) {
               // Interrupting the sleep ends the loop, so no notices are posted after the service
               // is destroyed.
               pushThread.interrupt();
           }
           Log.e("111111111","1111111111 1");
    }
}
