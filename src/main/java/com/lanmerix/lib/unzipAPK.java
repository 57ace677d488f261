package com.lanmerix.lib;

import android.app.Activity;

/**
 * Keeps the activity whose package the resources are unzipped from.
 */
public class unzipAPK {

	protected Activity mContext;

	public unzipAPK(Activity context) {
		mContext = context;
	}
}
