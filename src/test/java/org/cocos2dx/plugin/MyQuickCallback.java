/*
 * Each hook writes one info line under the MyQuickCallback tag: its name, then its arguments
 * joined by single spaces. The tests compare whole lines such as "userLoginSuccess uid-alice
 * alice", so a changed format fails them.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/** The game's QuickCallback, loaded by name by QuickWrapper: logs each hook with what it was given. */
public class MyQuickCallback implements QuickCallback {
	/**
	 * Tests read these lines with logs("MyQuickCallback"), so the tag must stay this exact string.
	 */
	private static final String TAG = "MyQuickCallback";

	public void initSuccess(Activity cxt) {
		Log.i(TAG, "initSuccess");
	}

	public void loginEvent(Activity cxt) {
		Log.i(TAG, "loginEvent");
	}

	public void userLoginSuccess(Activity ctx, String uin, String uname) {
		Log.i(TAG, "userLoginSuccess " + uin + " " + uname);
	}

	public void logoutEvent(Activity cxt, String uin, String uname) {
		Log.i(TAG, "logoutEvent " + uin + " " + uname);
	}

	public void userLogoutSuccess(Activity ctx, String uin, String uname) {
		Log.i(TAG, "userLogoutSuccess " + uin + " " + uname);
	}

	public void submitRoleData(Activity ctx, String uin, String uname, JSONObject roleInfo) {
		Log.i(TAG, "submitRoleData " + uin + " " + uname + " " + roleInfo);
	}

	public void payEvent(Activity ctx, String uin, String uname, JSONObject roleInfo, String orderInfo, String goodsId,
			String goodsName, double amount) {
		// Leaves out uname and roleInfo; amount prints in Java's double form, for example 6.0.
		Log.i(TAG, "payEvent " + uin + " " + orderInfo + " " + goodsId + " " + goodsName + " " + amount);
	}

	public void exitSuccess(Activity ctx) {
		Log.i(TAG, "exitSuccess");
	}
}
