/*
 * Passes the game's log lines straight to android.util.Log at info, error and debug level, tag and
 * message unchanged.
 */
package com.lanmerix.lib;

import android.util.Log;

/**
 * Writes the game's log lines to android.util.Log.
 */
public class ecLogUtil {

	public static void ecLogInfo(String tag, String message) {
		Log.i(tag, message);
	}

	public static void ecLogError(String tag, String message) {
		Log.e(tag, message);
	}

	public static void ecLogDebug(String tag, String message) {
		Log.d(tag, message);
	}
}
