/*
 * Checks the QuickWrapper readers that take settings from a Context's assets. With the app's
 * assets they return the configured values; with an asset source lacking those files they fall
 * back to empty or false.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickWrapperTest {

	@Test
	public void readersTakeTheAssetsKeys() {
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("10001", QuickWrapper.getAonesdkJsonData(app));
		assertEquals("true", QuickWrapper.noInitCallback(app));
		assertEquals("0", QuickWrapper.payCount(app));
		assertEquals("", QuickWrapper.productDelNum(app));
		assertTrue(QuickWrapper.hasThinkingsdk(app));
	}

	@Test
	public void missingAssetsGiveEmptyValues() {
		// Swapping in the system AssetManager keeps the rest of the application context but drops
		// the app's own asset files.
		Context bare = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		};
		assertEquals("", QuickWrapper.getAonesdkJsonData(bare));
		assertEquals(0, QuickWrapper.getAoneQuickJsonData(bare).length());
		assertEquals("", QuickWrapper.payCount(bare));
		assertFalse(QuickWrapper.hasThinkingsdk(bare));
	}
}
