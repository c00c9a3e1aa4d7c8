// Stand-in for plugin-x's ActivityEventListener (cocos2d-x engine): passes each activity event on to the listeners added to it.
package org.cocos2dx.plugin;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityEventListener {
	private final List<ActivityEventListener> mListeners = new ArrayList<ActivityEventListener>();

	public void addListener(ActivityEventListener listener) {
		mListeners.add(listener);
	}

	public void onActivityCreate(Bundle savedInstanceState) {
		for (ActivityEventListener l : mListeners) l.onActivityCreate(savedInstanceState);
	}

	public void onActivityStart() {
		for (ActivityEventListener l : mListeners) l.onActivityStart();
	}

	public void onActivityRestart() {
		for (ActivityEventListener l : mListeners) l.onActivityRestart();
	}

	public void onActivityPause() {
		for (ActivityEventListener l : mListeners) l.onActivityPause();
	}

	public void onActivityResume() {
		for (ActivityEventListener l : mListeners) l.onActivityResume();
	}

	public void onActivityStop() {
		for (ActivityEventListener l : mListeners) l.onActivityStop();
	}

	public void onActivityDestroy() {
		for (ActivityEventListener l : mListeners) l.onActivityDestroy();
	}

	public void onNewIntent(Intent intent) {
		for (ActivityEventListener l : mListeners) l.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		for (ActivityEventListener l : mListeners) l.onActivityResult(requestCode, resultCode, intent);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (ActivityEventListener l : mListeners) l.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
