/*
 * Logging and toast helpers: getLog writes error-level lines only while isOpenLog is true,
 * makeToast shows a toast directly, and showToast hands text to a main-thread handler.
 */
package com.nortator.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

public class LogUtil {
	public static boolean isOpenLog = true;
	
    /*输出log*/
    public static void getLog(String msg) {
    	if (isOpenLog)
    		Log.e("==========makeLog for KouDai===========",msg);
    }
	
    /*输出吐司*/
    public static  void makeToast(Context context,String msg){
    	Toast.makeText(context,msg, Toast.LENGTH_LONG).show();
    }
    
    //可执行多线程的toast
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {  
        @Override
		public void handleMessage(Message msg) {  
            String text = (String) msg.obj;
            switch (msg.what) {
            case 0:
                Toast.makeText(Koudai.staticKoudai, text, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    };
    
    public static void showToast(String text){
    	Message msg = mHandler.obtainMessage(0);
    	msg.obj =  text;
        mHandler.sendMessage(msg);
    }
}
