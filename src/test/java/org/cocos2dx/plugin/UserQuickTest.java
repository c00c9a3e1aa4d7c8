/*
 * Exercises UserQuick against the SDK classes in stubs: init, login through the account dialog,
 * role data, logout, account switch, forwarded activity events and the exit prompt. Outcomes are
 * read from Log tags: UserWrapper for the plug-in's result codes, MyQuickCallback for the game
 * hooks, and User and Sdk for what reached the SDK.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.quicksdk.User;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class UserQuickTest extends QuickTestBase {

	@Test
	public void initReportsSuccessOrAnEmptyKey() {
		// A non-empty key makes Sdk.init succeed, giving code 0 and initSuccess; an empty key
		// calls the failure notifier, which is logged as code 1.
		configure("key");
		assertTrue(last("UserWrapper").startsWith("UserQuick 0 "));
		assertTrue(logs("MyQuickCallback").contains("initSuccess"));

		configure("");
		assertTrue(last("UserWrapper").startsWith("UserQuick 1 "));
	}

	@Test
	public void loginNeedsInitOpensTheDialogAndIsNotRepeated() {
		// Before init, login logs code 1 and shows no dialog.
		game.user.login();
		idle();
		assertTrue(last("UserWrapper").startsWith("UserQuick 1 "));
		assertNull(ShadowDialog.getLatestDialog());

		configure("key");
		game.user.login();
		idle();
		// True while the account dialog is open, and false again once it is answered.
		assertTrue(QuickWrapper.isLogining());
		answerAccount("alice");
		assertFalse(QuickWrapper.isLogining());
		assertTrue(last("UserWrapper").startsWith("UserQuick 0 "));
		assertTrue(logs("MyQuickCallback").containsAll(Arrays.asList("loginEvent", "userLoginSuccess uid-alice alice")));
		assertTrue(game.user.isLogined());
		assertEquals("uid-alice", game.user.getUId());
		// The session is the account dialog's random UUID (36 hex digits and dashes) followed by
		// "|1".
		assertTrue(game.user.getSessionID().matches("[0-9a-f-]{36}\\|1"));

		// Clearing the recorded dialogs lets assertNull prove that the repeated login shows none.
		ShadowDialog.reset();
		game.user.login();
		idle();
		assertEquals("UserQuick 0 quick sdk already logined!", last("UserWrapper"));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void loginCancelledOrWithoutAName() {
		configure("key");
		// Cancel gives code 2; an empty name fails in the SDK and gives code 1, leaving the user
		// not logged in.
		login(null);
		assertTrue(last("UserWrapper").startsWith("UserQuick 2 "));
		assertFalse(QuickWrapper.isLogining());
		login("");
		assertTrue(last("UserWrapper").startsWith("UserQuick 1 "));
		assertFalse(game.user.isLogined());
	}

	/**
	 * Builds a role with the seven required aone keys; extra key-value pairs are added, or
	 * overwrite an existing key.
	 */
	private JSONObject role(String id, String... more) throws Exception {
		JSONObject role = new JSONObject().put("aoneRoleId", id).put("aoneRoleName", "hero").put("aoneRoleLevel", "3")
				.put("aoneGroupId", "7").put("aoneGroupName", "S&1").put("aoneRoleVip", "2")
				.put("aoneRoleCreateTime", "2020-01-02 03:04:05");
		for (int i = 0; i < more.length; i += 2) {
			role.put(more[i], more[i + 1]);
		}
		return role;
	}

	@Test
	public void roleDataKeepsTheFirstCreateTimePerRole() throws Exception {
		// roleCTime is in milliseconds and is cut to seconds: 1500000000123 / 1000 = 1500000000.
		// The group name "S&1" is sent as serverName S1, and createRole sets create=true.
		game.user.submitRoleData(role("r1", "roleCTime", "1500000000123", "action", "createRole"));
		idle();
		String sent = last("User");
		assertTrue(sent, sent.startsWith("setGameRoleInfo create=true "));
		assertTrue(sent, sent.contains("serverName=S1") && sent.contains("roleCreateTime=1500000000"));
		assertTrue(last("MyQuickCallback").startsWith("submitRoleData "));

		// Same role with no roleCTime: the time stored for r1 on the first call is sent, not the
		// aoneRoleCreateTime string.
		game.user.submitRoleData(role("r1", "action", "levelUp"));
		idle();
		assertTrue(last("User").startsWith("setGameRoleInfo create=false "));
		assertTrue(last("User").contains("roleCreateTime=1500000000"));

		// A new role with no roleCTime and nothing stored falls back to parsing
		// aoneRoleCreateTime.
		game.user.submitRoleData(role("r2"));
		idle();
		// The expectation is parsed the same way, in the JVM's default time zone; Locale.CHINA
		// does not set the zone.
		long seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2020-01-02 03:04:05").getTime() / 1000;
		assertTrue(last("User").contains("roleCreateTime=" + seconds));
	}

	@Test
	public void roleDataWithoutARequiredKeyIsNotSent() throws Exception {
		JSONObject role = role("r1");
		// Without aoneRoleVip, nothing reaches User.setGameRoleInfo or the game's callback.
		role.remove("aoneRoleVip");
		game.user.submitRoleData(role);
		idle();
		assertTrue(logs("User").isEmpty());
		assertTrue(logs("MyQuickCallback").isEmpty());
	}

	@Test
	public void logoutEndsTheSession() {
		configure("key");
		login("alice");
		game.user.logout();
		// Logout fires both callbacks with the old uid and name, logs code 3, and clears the uid
		// to null.
		idle();
		assertTrue(logs("MyQuickCallback").containsAll(
				Arrays.asList("logoutEvent uid-alice alice", "userLogoutSuccess uid-alice alice")));
		assertTrue(logs("UserWrapper").contains("UserQuick 3 quick sdk logout successed!"));
		assertFalse(game.user.isLogined());
		assertNull(game.user.getUId());
	}

	private void switchAccount(String account) {
		// Calls the SDK's switch directly, as its own menu would, then answers the account dialog.
		User.getInstance().switchAccount(game);
		answerAccount(account);
	}

	@Test
	public void accountSwitchFromTheSdkMenu() {
		configure("key");
		login("alice");
		switchAccount("bob");
		// Switching to bob gives code 5 and the new uid; Cancel gives code 2 and an empty name
		// code 1, as at login.
		assertTrue(last("UserWrapper").startsWith("UserQuick 5 "));
		assertEquals("userLoginSuccess uid-bob bob", last("MyQuickCallback"));
		assertEquals("uid-bob", game.user.getUId());
		switchAccount(null);
		assertTrue(last("UserWrapper").startsWith("UserQuick 2 "));
		switchAccount("");
		assertTrue(last("UserWrapper").startsWith("UserQuick 1 "));
	}

	@Test
	public void activityEventsReachTheSdkOnceInited() {
		// Building the activity ran create, start and resume, yet before init only create and
		// start reached Sdk.
		assertTrue(logs("Sdk").containsAll(Arrays.asList("onCreate", "onStart")));
		assertFalse(logs("Sdk").contains("onResume"));

		configure("key");
		// Clears earlier lines so that only events forwarded after init are checked.
		ShadowLog.clear();
		ActivityEventListener events = PluginWrapper.getActivityEventListener();
		events.onActivityStart();
		events.onActivityRestart();
		events.onActivityPause();
		events.onActivityResume();
		events.onActivityStop();
		events.onActivityDestroy();
		events.onNewIntent(new Intent());
		events.onActivityResult(7, 0, null);
		assertTrue(logs("Sdk").containsAll(Arrays.asList("onStart", "onRestart", "onPause", "onResume", "onStop",
				"onDestroy", "onNewIntent", "onActivityResult 7")));

		events.onRequestPermissionsResult(1, new String[0], new int[] {PackageManager.PERMISSION_DENIED});
		// Since the clear, Sdk.init has run again, logged as "init code" from the ProductCode that
		// configure set.
		assertTrue(logs("Sdk").contains("init code"));
	}

	@Test
	public void exitAsksFirst() {
		configure("key");
		game.user.exit();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(logs("MyQuickCallback").contains("exitSuccess"));
		assertFalse(game.isFinishing());

		game.user.exit();
		// The manager turns System.exit into a SecurityException carrying the status and allows
		// every other check, so the test survives the exit call.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			fail("no System.exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so the manager never outlives this test.
			System.setSecurityManager(null);
		}
		// The hook ran and the activity began finishing before System.exit was reached.
		assertTrue(logs("MyQuickCallback").contains("exitSuccess"));
		assertTrue(game.isFinishing());
	}
}
