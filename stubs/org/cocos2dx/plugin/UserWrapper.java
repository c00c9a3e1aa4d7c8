// Stand-in for plugin-x's UserWrapper (cocos2d-x engine): the game receives user results from this log.
package org.cocos2dx.plugin;

import android.util.Log;

public class UserWrapper {
	public static void onActionResult(InterfaceUser plugin, int code, String msg) {
		Log.i("UserWrapper", plugin.getClass().getSimpleName() + " " + code + " " + msg);
	}
}
