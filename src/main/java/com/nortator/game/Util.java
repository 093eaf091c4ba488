/*
 * Static helpers that read package data through the running Cocos2d-x activity and send script
 * errors to the crash reporter. Every lookup needs Cocos2dxHelper.getActivity() to return an
 * activity.
 */
package com.nortator.game;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.xsj.crasheye.Crasheye;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Util {

    // 获取版本号
    public static String getVer() {
		// Returns "1.0" when the package cannot be found.
		String packageName = getPackageName();
		String ver = "1.0";
		try {
			ver = Cocos2dxHelper.getActivity().getPackageManager()
					.getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	    return ver;
    }    
	
	public static String getPackageName(){
		return Cocos2dxHelper.getActivity().getPackageName();
	}	
	
	/**
	 * Reads the integer SDK_PLATFORM from the application meta-data. Any exception, including
	 * missing meta-data, is printed, and 0 is returned.
	 */
	public static int getSDK_platform(){
		int sdk_platform = 0;
    	ApplicationInfo appInfo;
		try {
			appInfo = Cocos2dxHelper.getActivity().getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
	    	sdk_platform = appInfo.metaData.getInt("SDK_PLATFORM");
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return sdk_platform;
	}

	public static void uploadScriptException(String errorTitle, String stacktrace, String language, String version) {
		// The version is attached as extra data before sending, so the report carries it.
		Crasheye.addExtraData("version", version);
		Crasheye.sendScriptException(errorTitle, stacktrace, language);
	}
}
