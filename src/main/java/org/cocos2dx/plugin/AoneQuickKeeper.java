/*
 * Persists one long per role id in a private preferences file, under one prefixed key for both
 * reads and writes.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each role's create time, in seconds, in SharedPreferences. 0 means none is stored.
 */
public class AoneQuickKeeper {

	private static final String PREFS = "aone_quick";

	public static long getRoleCreateTime(Context context, String roleId) {
		return prefs(context).getLong("roleCreateTime_" + roleId, 0);
	}

	public static void saveRoleCreateTime(Context context, String roleId, long time) {
		// apply writes to disk in the background, yet a following getRoleCreateTime already sees
		// the new value.
		prefs(context).edit().putLong("roleCreateTime_" + roleId, time).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
