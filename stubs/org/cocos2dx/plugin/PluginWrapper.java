// Stand-in for plugin-x's PluginWrapper (cocos2d-x engine, not served by any registry): only the members this plug-in calls.
package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
	private static final ActivityEventListener sActivityEventListener = new ActivityEventListener();

	public static void runOnMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** The game activity passes its lifecycle here; it reaches every listener added to it. */
	public static ActivityEventListener getActivityEventListener() {
		return sActivityEventListener;
	}
}
