/*
 * Stand-in for the UC game SDK, which is not served and is a billing and sign-in service: only what
 * WC3Activity calls. It keeps the two listeners it is given and answers init with status 0.
 */
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

public class UCGameSdk {

	private static final UCGameSdk SDK = new UCGameSdk();

	private final Object[] listeners = new Object[2];

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	/** Type 0 is the init listener, type 1 the payment listener. */
	public void setCallback(int type, Object listener) {
		listeners[type] = listener;
	}

	@SuppressWarnings("unchecked")
	public void init(Activity activity, Bundle bundle) {
		if (listeners[0] != null) {
			((UCCallbackListener<String>) listeners[0]).callback(0, "init");
		}
	}
}
