/*
 * Stand-in for the UC pay SDK, which is not served and is billing: only what WC3Activity calls.
 * There is no payment here, so every payment is answered unpaid. The last payment's intent and
 * listener are kept, as the real SDK keeps them while its pay screen is open.
 */
package cn.uc.paysdk;

import android.content.Context;
import android.content.Intent;

import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {

	public static Intent payIntent;
	public static SDKCallbackListener payListener;

	public static void pay(Context context, Intent intent, SDKCallbackListener listener) {
		payIntent = intent;
		payListener = listener;
		listener.onErrorResponse(new SDKError("unpaid: no payment service for order "
				+ intent.getStringExtra("cp_order_id")));
	}
}
