/*
 * Runs one scripted game session under Robolectric against the SDK classes in stubs. The splash
 * hands off to AppActivity, both plug-ins are configured, and then come the account dialog, role
 * submission, payment, logout and a declined exit, in that order. Each action is followed by step,
 * which drains the main looper before the next action looks for dialogs or prints results.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.Hashtable;

import org.cocos2dx.plugin.QuickSplashActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: one game session, with the game's own input, under Robolectric. Run it with
 * `mvn -q test -Dtest=QuickExample`; every step and result prints.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickExample {

	/**
	 * Prints the label, then runs every task already queued on the main looper.
	 */
	private static void step(String what) {
		System.out.println("== " + what);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The newest dialog Robolectric recorded as shown; login and exit both show an AlertDialog
	 * here, so the cast holds.
	 */
	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void session() throws Exception {
		// Sends android.util.Log output to standard out so the plug-in and SDK lines print
		// alongside the step labels.
		ShadowLog.stream = System.out;

		step("splash");
		QuickSplashActivity splash = Robolectric.buildActivity(QuickSplashActivity.class).setup().get();
		// One simulated second lets the splash's delayed stop run, and that stop starts the game
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AppActivity game = Robolectric.buildActivity(AppActivity.class, shadowOf(splash).getNextStartedActivity())
				.setup().get();

		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("ProductCode", "81234567890123456789012345678901");
		info.put("ProductKey", "42345678");
		game.user.configDeveloperInfo(info);
		game.iap.configDeveloperInfo(info);
		step("configure");

		game.user.login();
		step("login: typing account \"player1\"");
		((EditText) dialog().findViewById(android.R.id.edit)).setText("player1");
		// With the account "player1", the User class in stubs reports the uid "uid-player1", which
		// the line below prints.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		step("login: OK");
		System.out.println("logged in as " + game.user.getUId() + ", session " + game.user.getSessionID());

		game.user.submitRoleData(new JSONObject().put("aoneRoleId", "1001").put("aoneRoleName", "Hero")
				.put("aoneRoleLevel", "1").put("aoneGroupId", "1").put("aoneGroupName", "S1").put("aoneRoleVip", "0")
				.put("aoneRoleCreateTime", "2026-12-16 10:00:00").put("action", "createRole"));
		step("role data");

		Hashtable<String, String> product = new Hashtable<String, String>();
		product.put("order", "ORDER-1");
		product.put("name", "60钻石");
		product.put("desc", "60 gems");
		product.put("coin", "60");
		product.put("price", "6.0");
		product.put("id", "gems60");
		product.put("cp_ext", "ORDER-1-ext");
		game.iap.payForProduct(product);
		step("pay");

		game.user.logout();
		step("logout");

		game.user.exit();
		step("exit");
		System.out.println("asked: " + shadowOf(dialog()).getMessage() + " tapping 取消");
		// The negative button declines the exit, so the last line prints true.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		step("exit: 取消");
		System.out.println("still running: " + !game.isFinishing());
	}
}
