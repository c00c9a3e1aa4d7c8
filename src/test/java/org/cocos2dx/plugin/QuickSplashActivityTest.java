/*
 * Checks QuickSplashActivity after the splash's one-second delay. In the normal case it paints a
 * white background, starts the activity named by the launcher_activity meta-data and finishes
 * itself. When that name loads no class, it stays open and starts nothing.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickSplashActivityTest {

	/**
	 * Builds the splash through create, start and resume, then advances the main looper one second
	 * so the delayed stop has run.
	 */
	private QuickSplashActivity splash() {
		QuickSplashActivity splash = Robolectric.buildActivity(QuickSplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return splash;
	}

	@Test
	public void splashOpensTheLauncherActivity() {
		QuickSplashActivity splash = splash();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The first child of the content frame is the view the splash base class set, coloured by
		// getBackgroundColor.
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashStaysWhenTheNameIsNoClass() {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Rewrites the meta-data in Robolectric's package info before the splash is built, so the
		// splash reads the bad name.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
				.applicationInfo.metaData.putString("launcher_activity", "org.cocos2dx.cpp.NoSuchActivity");
		QuickSplashActivity splash = splash();
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}
}
