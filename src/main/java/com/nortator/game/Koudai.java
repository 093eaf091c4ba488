/*
 * Hosts the Cocos2d-x game activity: onCreate sets up crash reporting, analytics and a background
 * service, keeps the screen on, and stores the instance in staticKoudai. The static entry points
 * reach the instance through that field. The login and payment callbacks pack their results as
 * JSON and pass them to global Lua functions on the GL thread.
 */
package com.nortator.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.tendcloud.tenddata.TalkingDataGA;
import com.xsj.crasheye.Crasheye;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class Koudai extends Cocos2dxActivity {
	/**
	 * Set only at the end of onCreate. Every static method here dereferences it, so calling one
	 * before then throws NullPointerException.
	 */
	public static Koudai staticKoudai = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String TalkingData_AppId = "YOUR_TALKINGDATA_APP_ID";
		String TalkingData_ChanelId = "efun_en";
		
		// 初始化 Crasheye
		Crasheye.setChannelID(TalkingData_ChanelId);
		Crasheye.initWithNativeHandle(this, "YOUR_CRASHEYE_APP_KEY");
		
		Crasheye.setUserIdentifier(TalkingData_ChanelId);
		// Crash reporting is configured before super.onCreate, so it is already active while the
		// engine starts; analytics and the service start only after it.
		super.onCreate(savedInstanceState);
		
		// 初始化 TalkingDataGA
		TalkingDataGA.init(this, TalkingData_AppId, TalkingData_ChanelId);
		
		// 初始化 push service
		pushInit();
		
		staticKoudai = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// 记录游戏时间
		TalkingDataGA.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// 记录游戏时间
		TalkingDataGA.onPause(this);
	}

	protected int onSDKLoginOut() {
		return 0;
	}
	
	protected void onSetUserInfo(String buff) {
		try {
			JSONObject obj = new JSONObject(buff);
			String roleName = obj.getString("name");
			int roleLevel = obj.getInt("lv");
			
		} catch (JSONException e) {
            e.printStackTrace();
		}
	}
	
	// 初始化 push
	private void pushInit() {
		Intent pushIntent = new Intent(this, push_service.class);
		this.startService(pushIntent);
	}

	public static String getAndroidId() {
		return android.provider.Settings.Secure.getString(staticKoudai.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}

	public static int checkSDKLoginOut() {
		return staticKoudai.onSDKLoginOut();
	}
	
	public static void setUserInfo(String buff) {
		staticKoudai.onSetUserInfo(buff);
	}

	/**
	 * Key names such as NikeName are exactly what the Lua onSDKLoginSuccess function receives, so
	 * renaming one changes what Lua sees. The JSON is built on the calling thread and only the Lua
	 * call moves to the GL thread.
	 */
	protected static void callLuaLoginCallback(String roleId, String nickName, String accessToken) {
		final JSONObject obj = new JSONObject();
		try {
			obj.put("NikeName", nickName);
			obj.put("RoleID", roleId);
			obj.put("accessToken", accessToken);

			Koudai.staticKoudai.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSDKLoginSuccess", obj.toString());
				}
			});
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected static void callLuaPayResult(int ret) {
		final JSONObject obj = new JSONObject();
		try {
			obj.put("payResult", ret);
			Koudai.staticKoudai.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSDKPayResult", obj.toString());
				}
			});
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
