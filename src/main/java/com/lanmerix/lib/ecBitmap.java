package com.lanmerix.lib;

import android.content.Context;

/**
 * Keeps the context that bitmaps are loaded through.
 */
public class ecBitmap {

	protected static Context mContext;

	public static void setContext(Context context) {
		mContext = context;
	}
}
