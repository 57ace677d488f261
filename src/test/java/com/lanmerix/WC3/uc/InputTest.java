/*
 * Feeds the game view, renderer and activity the input that a device would send, and checks the
 * engine lines that GameTest collects from standard output. Touches, keys, wheel scrolls and text
 * changes reach the engine on the GL thread rather than at once. Each test therefore waits for the
 * expected lines in order instead of asserting them right after the call.
 */
package com.lanmerix.WC3.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Method;

import org.junit.Test;

public class InputTest extends GameTest {

	@Test
	public void rendererCallbacksReachTheEngine() throws InterruptedException {
		start();
		ecRender renderer = ecGLSurfaceView.mRenderer;

		renderer.onSurfaceCreated(null, null);
		// nativeInit below reports 1280 720 though this resize passes 672 high, so init's size
		// does not come from this call.
		renderer.onSurfaceChanged(null, 1280, 672);
		renderer.onDrawFrame(null);

		awaitEngine("nativeInit 1280 720 1 V 1.0 。", "nativeResize 1280 672");
	}

	@Test
	public void touchesReachTheEngineOnTheGlThread() throws InterruptedException {
		start();
		ecGLSurfaceView view = WC3Activity.mGLView;

		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		// Pointer index 1 goes in the action's high bits; the engine gets a down for the second
		// pointer only, at 300,400.
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 20, 300, 400));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 11, 21, 301, 401));
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 11, 21, 302, 402));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, 12, 22));
		view.onTouchEvent(touch(MotionEvent.ACTION_OUTSIDE, 5, 6));

		// Codes seen here are 0 down, 1 up and 2 move. A move sends one line per pointer, a
		// pointer up sends only the lifted pointer, and ACTION_OUTSIDE is reported as an up.
		awaitEngine("nativeTouch 0 10.0 20.0 1", "nativeTouch 0 300.0 400.0 0",
				"nativeTouch 2 11.0 21.0 0", "nativeTouch 2 301.0 401.0 0",
				"nativeTouch 1 302.0 402.0 0", "nativeTouch 1 12.0 22.0 0", "nativeTouch 1 5.0 6.0 0");
	}

	@Test
	public void backKeyAndWheelReachTheEngineButALongPressIsSwallowed() throws InterruptedException {
		start();
		// A back release flagged as a long press is still consumed, but it must not reach the
		// engine.
		KeyEvent longPress = new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS);

		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, longPress));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		coords.setAxisValue(MotionEvent.AXIS_VSCROLL, -1.5f);
		assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1,
				new MotionEvent.PointerProperties[] { new MotionEvent.PointerProperties() },
				new MotionEvent.PointerCoords[] { coords }, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0)));

		awaitEngine("DeviceBackKey", "MouseScrollWheel -1.5");
		// Two back releases were sent, so a single line shows the long press was dropped.
		assertEquals(1, engine.stream().filter("DeviceBackKey"::equals).count());
	}

	@Test
	public void openKeyboardSendsEachChangeOfTheTextBox() throws Exception {
		start();
		// OpenKeyboard is not public, so the test reaches it through reflection.
		Method openKeyboard = WC3Activity.class.getDeclaredMethod("OpenKeyboard", String.class);
		openKeyboard.setAccessible(true);

		openKeyboard.invoke(activity, "");
		// Setting the text stands in for typing; the change goes to the engine as an
		// EditBoxChanged line.
		WC3Activity.input.setText("将军");

		assertTrue(WC3Activity.input.hasFocus());
		awaitEngine("EditBoxChanged 将军");
	}

	/**
	 * Builds one pointer per x,y pair with ids counting up from 0. The halving drops an odd
	 * trailing value, so one pair gives a single-pointer event.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
