/*
 * Each test starts from cleared UserQuick flags and a freshly built AppActivity. The helpers drive
 * the SDK's account dialog, drain the main looper, and read results back from the Log lines
 * ShadowLog captured for a tag.
 */
package org.cocos2dx.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game activity, which creates the plug-ins as plugin-x would. UserQuick's static state
 * outlives a test in Robolectric's sandbox, so it is put back first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class QuickTestBase {
	protected AppActivity game;

	@Before
	public void startGame() throws Exception {
		// These names must match UserQuick's static boolean fields; a renamed field throws
		// NoSuchFieldException here and fails every test. The null receiver works only because the
		// fields are static.
		for (String name : new String[] {"mInited", "isResume", "mLogined"}) {
			Field field = UserQuick.class.getDeclaredField(name);
			field.setAccessible(true);
			field.setBoolean(null, false);
		}
		// Reset as well, because a test can turn it on through ProductDelNum.
		UserQuick.productDelNum = "false";
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pairs each key with the value after it: info("a", "1", "b", "2") gives {a=1, b=2}. No
	 * arguments gives an empty table, an odd count throws ArrayIndexOutOfBoundsException, and a
	 * null value throws NullPointerException.
	 */
	static Hashtable<String, String> info(String... keyValues) {
		Hashtable<String, String> info = new Hashtable<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) {
			info.put(keyValues[i], keyValues[i + 1]);
		}
		return info;
	}

	void configure(String key) {
		game.user.configDeveloperInfo(info("ProductCode", "code", "ProductKey", key));
		idle();
	}

	/** Types the account into the SDK's open dialog and taps OK, or taps Cancel when it is null. */
	static void answerAccount(String account) {
		// With no dialog shown this is null, and the next use of dialog throws
		// NullPointerException.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (account == null) {
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		} else {
			((EditText) dialog.findViewById(android.R.id.edit)).setText(account);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		idle();
	}

	void login(String account) {
		game.user.login();
		// Draining first lets the login dialog appear before it is answered.
		idle();
		answerAccount(account);
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Gives "" when the tag has no lines, so startsWith checks fail instead of throwing.
	 */
	static String last(String tag) {
		List<String> messages = logs(tag);
		return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
	}
}
