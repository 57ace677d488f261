/*
 * Delivers login and alert requests as messages to the thread that created the handler and acts on
 * them there: code 0 starts login on the activity, and code 2 shows a short toast.
 */
package com.lanmerix.WC3.uc;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class ecHandler extends Handler{

	private static WC3Activity mContext;
	
	public ecHandler(Activity context) {
		// The no-argument super binds the handler to the creating thread's looper, so constructing
		// it on the UI thread makes the toast and login run there.
		super();
		
		// Static field, so the activity from the latest constructor serves every instance; the
		// cast throws if the Activity is not a WC3Activity.
		mContext = (WC3Activity) context;
	}
	
	@Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 0:
			mContext.initLogin();
			break;
		case 2:
			Toast.makeText(mContext, "您的设备不支持360支付", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	public void doLogin() {
		Message message = new Message();
        message.what = 0;
        message.obj = 0;
        this.sendMessage(message);
	}
	
	public void doqihoopay() {
		Message message = new Message();
        message.what = 1;
        message.obj = 1;
        this.sendMessage(message);
	}
	
	public void alert() {
		Message message = new Message();
        message.what = 2;
        message.obj = 2;
        this.sendMessage(message);
	}
}
