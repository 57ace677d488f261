package com.lanmerix.WC3.uc;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The host's part, not a test: launches WC3Activity as a device would, on a 1280x720 landscape
 * screen, runs its main looper a few seconds and prints the views on screen. Asserts nothing.
 * Run it with: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartGame {

	@Test
	public void start() throws InterruptedException {
		WC3Activity activity = Robolectric.buildActivity(WC3Activity.class).setup().get();
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(100);
		}
		System.out.println("views on screen:");
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight()
				+ (view.getVisibility() == View.VISIBLE ? "" : " hidden"));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
