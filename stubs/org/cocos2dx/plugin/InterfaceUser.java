// Stand-in for plugin-x's InterfaceUser (cocos2d-x engine): the methods UserQuick overrides.
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceUser {
	public void configDeveloperInfo(Hashtable<String, String> devInfo);

	public void login();

	public void logout();

	public boolean isLogined();

	public String getSessionID();

	public String getUId();

	public void setDebugMode(boolean debug);

	public String getPluginVersion();

	public String getSDKVersion();
}
