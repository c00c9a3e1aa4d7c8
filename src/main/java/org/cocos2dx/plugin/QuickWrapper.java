/*
 * Static hub between the Quick SDK plugin classes and a game-supplied QuickCallback. It reads
 * optional settings from the aonesdk.json, uuSdkConfig.json and aone_quick.json assets, keeps
 * login and paying flags, and remembers the logged-in user id, name and last submitted role data
 * so later events can pass them along. Each event method loads a fresh callback object by
 * reflection and forwards the Activity given to setActivity, so setActivity must be called first
 * or callbacks receive null. When the callback class cannot be loaded, the error is logged and the
 * event is dropped.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class QuickWrapper {

	private static final String TAG = "QuickWrapper";
	private static InterfaceUser mUserAdapter;

	private static Activity mActivity;

	private static boolean isLogining = false;

	/**
	 * IAPQuick sets this to true when a payment starts, and each of its pay result callbacks sets
	 * it back to false.
	 */
	private static boolean isPaying = false;

	public static boolean isLogining() {
		return isLogining;
	}

	public static void setLogining(boolean isLogining) {
		QuickWrapper.isLogining = isLogining;
	}

	public static boolean isPaying() {
		return isPaying;
	}

	public static void setPaying(boolean isPaying) {
		QuickWrapper.isPaying = isPaying;
	}

	/**
	 * Returns the "appId" string from the aonesdk.json asset, or "" when the asset is missing,
	 * unreadable, not JSON or has no appId.
	 */
	public static String getAonesdkJsonData(Context context) {
		String appId = "";
		try {
			InputStream is = context.getAssets().open("aonesdk.json");
			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			// Convert the buffer into a string.
			String text = new String(buffer, "utf-8");
			JSONObject try_json = new JSONObject(text);
			if(try_json.has("appId")) {
				appId = try_json.getString("appId");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return appId;
	}
	
	/**
	 * Returns true when uuSdkConfig.json lists, under "sdks", an entry whose "name" is
	 * AnalyticsThinkingdata; any read or parse error yields false.
	 */
	public static boolean hasThinkingsdk(Context context){

		try {
			InputStream is = context.getAssets().open("uuSdkConfig.json");
			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String text = new String(buffer, "utf-8");
			
			JSONObject config = new JSONObject(text);
			
			if(config.has("sdks")){
				// The "sdks" value is read as a string and parsed again, so it works whether it is
				// stored as an array or as a string holding one; each element is likewise
				// re-parsed as an object.
				JSONArray arr = new JSONArray(config.getString("sdks"));
				for (int i=0;i<arr.length();i++) {
					String json = arr.get(i).toString();
					JSONObject jsonObj = new JSONObject(json);
					if(jsonObj.has("name")){
						String sdk_name = jsonObj.getString("name");
						if(sdk_name.equals("AnalyticsThinkingdata")){
							Log.d(TAG, "has AnalyticsThinkingdata sdk ");
							return true;
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Parses the whole aone_quick.json asset; on any failure an empty object is returned, so the
	 * key readers below simply find no key.
	 */
	public static JSONObject getAoneQuickJsonData(Context context) {
		JSONObject json_info = new JSONObject();
		try {
			InputStream is = context.getAssets().open("aone_quick.json");
			int size = is.available();
			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			// Convert the buffer into a string.
			String text = new String(buffer, "utf-8");
			json_info = new JSONObject(text);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return json_info;
	}
	
	/**
	 * Reads the productDelNum setting, or "" if it is absent; IAPQuick strips digits from product
	 * names when it equals "true".
	 */
	public static String productDelNum(Context context) {
		String value = "";
		try {
			JSONObject json_info = getAoneQuickJsonData(context);
			if (json_info.has("productDelNum")) {
				value = json_info.getString("productDelNum");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return value;
	}
	
	public static String noInitCallback(Context context) {
		String value = "";
		try {
			JSONObject json_info = getAoneQuickJsonData(context);
			if (json_info.has("noInitCallback")) {
				value = json_info.getString("noInitCallback");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * Reads the payCount setting, or "" if it is absent; IAPQuick sends a quantity of 1 when it
	 * equals "1".
	 */
	public static String payCount(Context context) {
		String count = "";
		try {
			JSONObject json_info = getAoneQuickJsonData(context);
			if (json_info.has("payCount")) {
				count = json_info.getString("payCount");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return count;
	}
    
    /**
	 * 实名注册回调接口
	 */
	private static BaseCallBack realNameCallback = new BaseCallBack() {

		@Override
		public void onSuccess(Object... data) {
			// Only the first argument is read, as a JSONObject with uid, age, realName, resumeGame
			// and other; a missing field raises JSONException, which is ignored.
			if (data != null && data.length > 0) {
				JSONObject json = (JSONObject) data[0];
                Log.d(TAG, "==========" + json.toString());
				try {
					String uid = json.getString("uid");
					int age = json.getInt("age");
					boolean realName = json.getBoolean("realName");
					boolean resumeGame = json.getBoolean("resumeGame");
					String other = json.getString("other");
				} catch (JSONException e) {
				}
			}
		}

		@Override
		public void onFailed(Object... data) {
		}
	};

	/**
	 * The context must be an Activity; nothing is called when the channel does not support
	 * function 105.
	 */
	public static void realName(Context context, InterfaceUser userAdapter) {
        mUserAdapter = userAdapter;
		// 105: 实名注册功能
		if (Extend.getInstance().isFunctionSupported(105)) {
			Extend.getInstance().callFunctionWithParamsCallBack(
					(Activity) context,
					105,
					realNameCallback);
		}
	}

	private static String mUserId = "";
	private static String mUserName = "";
	private static JSONObject mRoleInfo;

	public static void setActivity(Activity activity) {
		mActivity = activity;
	}
	
	/**
	 * Creates org.cocos2dx.plugin.MyQuickCallback through its no-argument constructor on every
	 * call; returns null when the class is absent or cannot be created.
	 */
	public static QuickCallback getQuickCallbackObj() {
		QuickCallback ret = null;
		try {
			Class<?> c = Class
					.forName("org.cocos2dx.plugin.MyQuickCallback");
			ret = (QuickCallback) c.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void initSucceed() {
		QuickCallback quickCb = getQuickCallbackObj();
		if (quickCb != null) {
			quickCb.initSuccess(mActivity);
		} else {
			Log.e(TAG, "QuickCallback obj is null");
		}
	}

	public static void loginEvent(){
		QuickCallback quickCb = getQuickCallbackObj();
		if (quickCb != null) {
			quickCb.loginEvent(mActivity);
		} else {
			Log.e(TAG, "QuickCallback obj is null");
		}
	}
	
	public static void loginSuccess(String uid, String username) {
		QuickCallback quickCb = getQuickCallbackObj();
		// Stored so later logout, role and pay events can report who is logged in; logout does not
		// clear them.
		mUserId = uid;
		mUserName = username;
		if (quickCb != null) {
			quickCb.userLoginSuccess(mActivity, uid, username);
		} else {
			Log.e(TAG, "QuickCallback obj is null");
		}
	}

	public static void logoutEvent() {
		QuickCallback quickCb = getQuickCallbackObj();
		if (quickCb != null) {
			quickCb.logoutEvent(mActivity, mUserId, mUserName);
		} else {
			Log.e(TAG, "QuickCallback obj is null");
		}
	}
	
	public static void logoutSuccess() {
		QuickCallback quickCb = getQuickCallbackObj();
		if (quickCb != null) {
			quickCb.userLogoutSuccess(mActivity, mUserId, mUserName);
		} else {
			Log.e(TAG, "QuickCallback obj is null");
		}
	}

	public static void submitRoleData(JSONObject roleInfo) {
		// Kept so payEvent can attach the latest role data; until this runs, payEvent passes null.
		mRoleInfo = roleInfo;
		QuickCallback quickCb = getQuickCallbackObj();
		if (quickCb != null) {
			quickCb.submitRoleData(mActivity, mUserId, mUserName, roleInfo);
		} else {
			Log.e(TAG, "QuickCallback obj is null");
		}
	}

	public static void payEvent(String orderInfo, String goodsId, String goodsName, double amount) {
		QuickCallback quickCb = getQuickCallbackObj();
		if (quickCb != null) {
			quickCb.payEvent(mActivity, mUserId, mUserName, mRoleInfo, orderInfo, goodsId, goodsName,
					amount);
		} else {
			Log.e(TAG, "QuickCallback obj is null");
		}
	}

	public static void exitSuccess() {
		QuickCallback quickCb = getQuickCallbackObj();
		if (quickCb != null) {
			quickCb.exitSuccess(mActivity);
		} else {
			Log.e(TAG, "QuickCallback obj is null");
		}
	}

}
