package com.lanmerix.WC3.uc;

import static org.junit.Assert.assertTrue;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Runs the game on a 1280x720 landscape screen and keeps what the engine stand-in reports, each
 * call a line without its "lanmerix: " mark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public abstract class GameTest {

	protected final List<String> engine = new CopyOnWriteArrayList<String>();
	protected ActivityController<WC3Activity> controller;
	protected WC3Activity activity;
	private PrintStream out;

	@Before
	public void listenToEngine() {
		out = System.out;
		System.setOut(new PrintStream(out, true) {
			@Override
			public void println(String line) {
				if (line != null && line.startsWith("lanmerix: ")) {
					engine.add(line.substring("lanmerix: ".length()));
				}
				super.println(line);
			}
		});
	}

	@After
	public void restoreOut() {
		System.setOut(out);
	}

	protected WC3Activity start() {
		controller = Robolectric.buildActivity(WC3Activity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Waits up to 5 s for the engine to be handed these calls one after the other. */
	protected void awaitEngine(String... calls) throws InterruptedException {
		List<String> expected = Arrays.asList(calls);
		awaitGlThread(() -> Collections.indexOfSubList(engine, expected) >= 0);
		assertTrue("engine calls " + engine + " lack " + expected, Collections.indexOfSubList(engine, expected) >= 0);
	}

	/** Waits up to 5 s for what the GL thread does to come true. */
	protected static void awaitGlThread(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
	}
}
