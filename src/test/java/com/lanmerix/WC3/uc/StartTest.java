/*
 * Checks what starting the activity leads to on a large screen, on a screen below the minimum
 * size, and with a flagged app installed. The activity lays the game view over the text box and
 * sends the engine its paths, or refuses with a dialog, or finishes after a toast.
 */
package com.lanmerix.WC3.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTest {

	@Test
	public void startShowsTheGameViewOverTheTextBox() throws InterruptedException {
		start();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0).findViewById(R.id.editText1) != null);
		// Child 0 holds the text box, and child 1, drawn over it, is the game view sized to the
		// full 1280x720 screen.
		View game = content.getChildAt(1);
		assertTrue(game instanceof ecGLSurfaceView);
		assertEquals(1280, game.getLayoutParams().width);
		assertEquals(720, game.getLayoutParams().height);
		String dataDir = activity.getApplicationInfo().dataDir;
		awaitEngine("nativeSetPaths " + dataDir + " zh_CN.lproj " + WC3Activity.ANDROID_ID);
		assertFalse(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-mdpi")
	public void smallScreenIsRefused() {
		start();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("您的设备分辨率低于最低要求", shadowOf(dialog).getMessage());
		assertEquals(null, activity.findViewById(R.id.editText1));
	}

	@Test
	public void installedCheatToolStopsTheGame() {
		PackageInfo cheat = new PackageInfo();
		cheat.packageName = "com.example.tool";
		cheat.applicationInfo = new ApplicationInfo();
		cheat.applicationInfo.packageName = cheat.packageName;
		cheat.applicationInfo.nonLocalizedLabel = "八门神器";
		// Installed before start so the package scan in ecNative.CheckInit finds it; the label set
		// above is the name the toast must contain.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(cheat);

		start();

		assertTrue(ShadowToast.getTextOfLatestToast().contains("八门神器"));
		assertTrue(activity.isFinishing());
	}
}
