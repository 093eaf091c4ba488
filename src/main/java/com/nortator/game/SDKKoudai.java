/*
 * Connects the Lua game scripts to a third-party game SDK for login, payment, logout, the ad wall,
 * tracking events and platform status. Lua calls the static entry points or the overridden hooks.
 * These move to the UI thread and drive the SDK with entities built from JSON strings. SDK results
 * arrive on the inner listener classes, which move to the GL thread and call global Lua functions
 * such as onSDKLoginSuccess and onSDKLoginOutCallback. staticSDKKoudai is set in onCreate and must
 * exist before any static entry point runs. The static role fields are shared by onSetUserInfo and
 * the login callback.
 */
package com.nortator.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.web.ads.inter.EfunAdsWeb;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKKoudai extends Koudai {
    private static void printLog(String str) {
        Log.e("SDKKoudai log", str);
    }
    
    static String appkey = "";
    /**
     * Static role state, filled by onSetUserInfo; uid is also overwritten by a successful login.
     * Being static, it outlives any single activity instance.
     */
    static long uid = 0;
	static int roleId = 0;
	static int roleLv = 0;
	static String roleName = "";
	static String serverId = "";
    /**
     * Every static entry point and SDK call goes through this reference, so calling one before
     * onCreate throws a NullPointerException.
     */
    public static SDKKoudai staticSDKKoudai = null;
    /**
     * Holds the last pay entity built by SDKPay and is replaced on each payment request.
     */
    public EfunPayEntity efunPayEntity = null;
    /**
     * Holds the last platform entity built by onSetUserInfo for type 1 or 2.
     */
    public EfunPlatformEntity efunPlatform = null;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// Both references are set before onSDKInit because the SDK calls that follow pass
    	// staticSDKKoudai as the activity.
    	staticSDKKoudai = this;
        staticKoudai = this;
        onSDKInit();
    }
    
    /**
     * Turns on SDK debug and info logging, starts the SDK ads, then queues the ad wall on the UI
     * thread.
     */
    private void onSDKInit() {
        Log.e("sdkInit", "123");

        EfunLogUtil.enableDebug(true);
        EfunLogUtil.enableInfo(true);
        EfunSDK.getInstance().efunAds(staticSDKKoudai);
        SDKAds();
    }

    /**
     * Starts the SDK login flow, with callers already on the UI thread. The result reaches
     * sdkLoginCallBack, which calls this again when the user picks Cancel in the exit dialog.
     */
    private void SDKLogin() {
    	EfunLoginEntity efunLoginEntity = new EfunLoginEntity();  
		efunLoginEntity.setEfunCallBack(new sdkLoginCallBack());
		EfunSDK.getInstance().efunLogin(staticSDKKoudai, efunLoginEntity);
    }
    
    /**
     * Builds a pay request from Lua's JSON string and hands it to the SDK. Every key is optional,
     * and a missing one keeps its default of empty string or 0. The locals shadow the static role
     * fields, so the order uses only what the JSON carries. Example:
     * {"roleId":7,"productId":3,"class_id":"gem_60","money":60} gives a PAY_GOOGLE order with
     * product "gem_60", money "60", and role and credit id "7". A parse or type error is printed
     * and no payment starts.
     */
    private void SDKPay(String buff) {
		try {
			JSONObject obj = new JSONObject(buff);
			String serverId = "";
			String user_id = "";
			String roleId = "";
			String roleName = "";
			String productID = "";

			int roleLv = 0;
			int _productID = 0;
			int money = 0;

			if (obj.has("serverId")) {
				serverId = obj.getString("serverId");
			}

			if (obj.has("user_id")) {
				user_id = obj.getString("user_id");
			}

			if (obj.has("roleId")) {
				// roleId arrives as a JSON number, but the entity takes strings.
				roleId = obj.getInt("roleId") + "";
			}

			if (obj.has("roleName")) {
				roleName = obj.getString("roleName");
			}

			if (obj.has("roleLv")) {
				roleLv = obj.getInt("roleLv");
			}

			// class_id becomes the entity's product id, while the integer productId only chooses
			// the pay type.
			if (obj.has("class_id")) {
				productID = obj.getString("class_id");

			}

			if (obj.has("productId")) {
				_productID = obj.getInt("productId");
			}
			Log.i("efun_en", "productID= " + _productID);

			if (obj.has("money")) {
				money = obj.getInt("money");

			}
		
			efunPayEntity = new EfunPayEntity();//支付
			efunPayEntity.setEfunCallBack(new sdkPayCallBack());
			efunPayEntity.setCreditId(roleId);

			// productId 8 selects the third-party platform type and sets no money or product id.
			// Any other value, including a missing key (0), uses PAY_GOOGLE with both set.
			if (_productID == 8) {
				efunPayEntity.setPayType(EfunPayType.PAY_THIRD_PLATFORM);
			} else {
				efunPayEntity.setPayType(EfunPayType.PAY_GOOGLE);
				efunPayEntity.setPayMoney(money + "");
				efunPayEntity.setProductId(productID);
			}

			efunPayEntity.setRemark("remark");
			efunPayEntity.setRoleId(roleId);
			efunPayEntity.setRoleLevel(roleLv + "");
			efunPayEntity.setRoleName(roleName);
			efunPayEntity.setServerCode(serverId);
			efunPayEntity.setUserId(user_id);

			// The outcome comes back through sdkPayCallBack.
			EfunSDK.getInstance().efunPay(staticSDKKoudai, efunPayEntity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    
    @Override
    protected void onSetUserInfo(final String buff) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		try {
        			JSONObject obj = new JSONObject(buff);
        			
        			roleName = obj.getString("name");
        			roleLv = obj.getInt("lv");
        			serverId = obj.getString("serverId");
        			uid = Long.parseLong(obj.getString("user_id"));
        			roleId = Integer.parseInt(obj.getString("player_id"));
        			
        			int _type = obj.getInt("type");
        			// Type 4 sends the finished-guide tracking event, and types 1 and 2 push the
        			// role data with platform status 1. Any other type only updates the fields.
        			if (_type == 4){
	        			Log.e("Efun_EN", "我已经跑完新手引导了！");
	        			EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity();
	        			trackingEventEntity.setEvent("newRole_finishguide");
	        			EfunSDK.getInstance().efunTrackingEvent(staticSDKKoudai, trackingEventEntity);
        			}else if (_type == 1 || _type == 2){
        					// Built from the static fields just set, so the ids are turned into
        					// strings; the role id doubles as the credit id.
        					efunPlatform = new EfunPlatformEntity();
        					efunPlatform.setCreditId(roleId + "");
        					efunPlatform.setRemark("remark");
        					efunPlatform.setRoleId(roleId + "");
        					efunPlatform.setRoleLevel(roleLv + "");
        					efunPlatform.setRoleName(roleName);
        					efunPlatform.setServerCode(serverId);
        					efunPlatform.setUserId(uid + "");
        					efunPlatform.setPlatformStatu(1);
        					EfunSDK.getInstance().efunPlatformByStatu(staticSDKKoudai, efunPlatform);
        			}
        		} catch (JSONException e) {
        			e.printStackTrace();
        		}	
            }
        });
    }
    
    /**
     * Runs the logout on the UI thread. sdkLogoutCallBack then tells Lua.
     */
    private void SDKLoginOut() {
    	runOnUiThread(new Runnable() {
    	  @Override
    	  public void run() {
    		  EfunLogoutEntity entity=new EfunLogoutEntity();
    		  entity.setEfunCallBack(new sdkLogoutCallBack());
    		  EfunSDK.getInstance().efunLogout(staticSDKKoudai, entity);
    	  }
    	});
    	
    }
    
    /**
     * Reports platform status 6 to the SDK with an otherwise empty entity, then calls Lua's
     * onGameExit on the GL thread. The local efunPlatform shadows the field, so the stored entity
     * is left as it is.
     */
    private void SDKCloseGame() {
    	printLog("退出游戏了1");
        EfunPlatformEntity efunPlatform = new EfunPlatformEntity();
        efunPlatform.setPlatformStatu(6);
        EfunSDK.getInstance().efunPlatformByStatu(staticSDKKoudai, efunPlatform);
        printLog("退出游戏了2");
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                printLog("退出游戏了3");
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onGameExit", "");
            }
        });
    }
    
    /**
     * Shows the SDK ad wall before login. sdkAdsCallBack only logs when the web view closes.
     */
    private void SDKAds() {
    	Log.e("onSDKAds", "123");
    	runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunAdsWallEntity adsWallEntity=new EfunAdsWallEntity();
				adsWallEntity.setCallBeforeLogin(true);
				adsWallEntity.setEfunCallBack(new sdkAdsCallBack());
				EfunSDK.getInstance().efunAdsWall(staticSDKKoudai, adsWallEntity);
			}
		});
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Each lifecycle hook calls the superclass first and then forwards the same event to the
		// SDK with this activity.
		EfunSDK.getInstance().onDestroy(staticSDKKoudai);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EfunSDK.getInstance().onResume(staticSDKKoudai);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EfunSDK.getInstance().onPause(staticSDKKoudai);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on unchanged after the superclass has handled it.
		EfunSDK.getInstance().onActivityResult(staticSDKKoudai,requestCode, resultCode, data);
	}
	
    /**
     * Static entry for Lua, which may call from another thread, so the login is posted to the UI
     * thread.
     */
    public static void onSDKLogin() {
    	Log.e("sdkLogin", "onSDKLogin");
        staticSDKKoudai.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	staticSDKKoudai.SDKLogin();
            }
        });
    }
    
    /**
     * buff is final so the runnable can capture it. The JSON is parsed later, on the UI thread.
     */
    public static void onSDKPay(final String buff) {
        staticSDKKoudai.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	staticSDKKoudai.SDKPay(buff);
            }
        });
    }

    
    /**
     * Returns 1 at once. The logout happens later, and Lua learns its outcome only through
     * sdkLogoutCallBack.
     */
    @Override 
    public int onSDKLoginOut() 
    {
    	Log.e("sdkLoginOut", "123");
    	staticSDKKoudai.runOnUiThread(new Runnable() {
            @Override
			public void run() {
            	staticSDKKoudai.SDKLoginOut();
            }
        });
    	return 1;
    }
    
    /**
     * Static entry for Lua that runs the exit steps on the UI thread.
     */
    public static void onCloseGame() {
    	Log.e("OnCloseGame", "123");
        staticSDKKoudai.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	staticSDKKoudai.SDKCloseGame();
            }
        });
    }

    
    /**
     * Codes 1000 and 1006 count as success and pass the user id, sign and timestamp to Lua. Code
     * 1101 shows an exit dialog, and any other code does nothing.
     */
    class sdkLoginCallBack implements OnEfunLoginListener {
		@Override
		public void onFinishLoginProcess(LoginParameters params) {
			if ("1000".equals(params.getCode()) || "1006".equals(params.getCode())) {
				// 登录成功
				uid = params.getUserId();
				String sign = params.getSign();
				long stamp = params.getTimestamp();

				// Example: user id 42, sign "abc" and stamp 99 give
				// {"NikeName":"","RoleID":"42","accessToken":"abc","ext1":"99"}. obj is final so
				// the GL runnable can read it.
				final JSONObject obj = new JSONObject();
				try {
					obj.put("NikeName", "");
					obj.put("RoleID", uid+"");
					obj.put("accessToken", sign);
					obj.put("ext1", stamp+"");
					
					// Lua must run on the GL thread, so the call is posted there rather than made
					// from the SDK callback.
					staticKoudai.runOnGLThread(new Runnable() {
			            @Override
			            public void run() {
							printLog("Login OK!");
			                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSDKLoginSuccess", obj.toString());
			            }
			       });
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("1101".equals(params.getCode())) {
				// Ask whether to quit the game or log in again
				AlertDialog.Builder ab=new AlertDialog.Builder(staticSDKKoudai);
				ab.setTitle("Exit Game");
				// The dialog can't be dismissed without a button, which forces a choice between
				// exiting and logging in again.
				ab.setCancelable(false);
				ab.setMessage("Do You Want to Exit The Game?");
				ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface paramDialogInterface, int paramInt) {
						finish();
					}
				}).setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface paramDialogInterface, int paramInt) {
						paramDialogInterface.dismiss();
						// Starting a fresh login here lets the flow repeat until it succeeds or
						// the user exits.
						SDKLogin();
					}
				});
				ab.create().show();
				
			}
		}
	}
    
    /**
     * Tells Lua through onSDKLoginOutCallback with the argument "auto", on the GL thread.
     */
    class sdkLogoutCallBack implements EfunUICallBack.EfunUiLogoutCallBack{

		@Override
		public void callback() {
			printLog("账号注销了");
			runOnGLThread(new Runnable() {
	            @Override
	            public void run() {
	                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSDKLoginOutCallback", "auto");
	            }
	       });
				
			}
    }
    
    /**
     * Only a successful payment reaches Lua, through callLuaPayResult(0); a failure is just
     * logged.
     */
    class sdkPayCallBack implements EfunPayCallBack {

		@Override
		public void onPayFailure(Bundle arg0) {
			Log.i("efun", "储值不成功的回调");

		}

		@Override
		public void onPaySuccess(Bundle arg0) {
			Log.i("efun_en", "储值成功的回调");
			callLuaPayResult(0);
		}

	}
    
    /**
     * Only logs when the ad wall's web view closes.
     */
    class sdkAdsCallBack implements EfunAdsWeb.CloseCallBack 
    {
		@Override
		public void webViewClosed() {
			Log.e("onSDKAdsCallBack", "123");
		}
	}
    
    
}
