// Stand-in for plugin-x's IAPWrapper (cocos2d-x engine): the game receives pay results from this log.
package org.cocos2dx.plugin;

import android.util.Log;

public class IAPWrapper {
	public static void onPayResult(InterfaceIAP plugin, int code, String msg) {
		Log.i("IAPWrapper", plugin.getClass().getSimpleName() + " " + code + " " + msg);
	}
}
