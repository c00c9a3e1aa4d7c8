/*
 * Holds the two plug-in objects the tests drive and mirrors every Activity callback shown here,
 * with its arguments unchanged, to the listener PluginWrapper returns at that moment; each
 * override runs super before forwarding.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.plugin.ActivityEventListener;
import org.cocos2dx.plugin.IAPQuick;
import org.cocos2dx.plugin.PluginWrapper;
import org.cocos2dx.plugin.UserQuick;

/**
 * The game's part, for the example and the tests: as plugin-x would, it creates the plug-ins with
 * itself and passes its lifecycle to PluginWrapper's listener.
 */
public class AppActivity extends Activity {
	/**
	 * Read by the tests directly as game.user and game.iap.
	 */
	public UserQuick user;
	public IAPQuick iap;

	/**
	 * Fetched anew on each callback instead of kept in a field, so the listener PluginWrapper
	 * holds when the event happens is the one that receives it.
	 */
	private static ActivityEventListener events() {
		return PluginWrapper.getActivityEventListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both plug-ins are constructed with this activity before the create event is forwarded,
		// so that event comes after they exist.
		user = new UserQuick(this);
		iap = new IAPQuick(this);
		events().onActivityCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		events().onActivityStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		events().onActivityRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		events().onActivityResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		events().onActivityPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		events().onActivityStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		events().onActivityDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		events().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		events().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		events().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
