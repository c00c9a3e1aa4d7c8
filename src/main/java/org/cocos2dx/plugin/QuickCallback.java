/*
 * Defines the hooks QuickWrapper forwards SDK events to: init, login, logout, role submission,
 * payment start and exit. QuickWrapper loads the implementation by reflection and supplies the
 * current Activity and the stored user and role data.
 */
package org.cocos2dx.plugin;

import android.app.Activity;

import org.json.JSONObject;

public interface QuickCallback {
	public void initSuccess(Activity ctx); 
	
	public void loginEvent(Activity ctx); 
	
	public void userLoginSuccess(Activity ctx, String uin, String uname); 
	
	public void logoutEvent(Activity ctx, String uin, String uname); 
	
	public void userLogoutSuccess(Activity ctx, String uin, String uname); 
	
	public void submitRoleData(Activity ctx, String uin, String uname, JSONObject roleInfo); 

	public void payEvent(Activity ctx, String uin, String uname, JSONObject roleInfo, String orderInfo, String goodsId, String goodsName, double amount);

	public void exitSuccess(Activity ctx); 
}
