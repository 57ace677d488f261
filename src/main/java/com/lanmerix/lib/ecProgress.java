/*
 * Handler that moves progress-bar updates onto the thread that owns it. The static methods post
 * messages to the handler in WC3Activity.m_progress, and handleMessage maps what 0, 1 and 2 to
 * setting the bar's maximum, hiding the bar and label, and setting the current progress.
 */
package com.lanmerix.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanmerix.WC3.uc.WC3Activity;

public class ecProgress extends Handler {

	protected static WC3Activity mContext;
	protected static int unzipFile = 86;

	public ecProgress(Activity context) {
		mContext = (WC3Activity) context;
	}
	
	public static void static_ShowProgress(){
		Message msg = new Message();
		msg.what = 0;
		// handleMessage casts obj to Integer for every message, so the show and hide messages also
		// need an Integer in obj.
		msg.obj = 0;
		WC3Activity.m_progress.sendMessage(msg);
	}
	
	public static void static_HideProgress(){
		Message msg = new Message();
		msg.what = 1;
		msg.obj = 1;
		WC3Activity.m_progress.sendMessage(msg);
	}
	
	public static void static_SetProgress(int currentProgress){
		Message msg = new Message();
		msg.what = 2;
		msg.obj = currentProgress;
		WC3Activity.m_progress.sendMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int msgId = msg.what;
		int currentProgress = (Integer)msg.obj;

		switch (msgId) {
		case 0:
			ShowProgressDialog();
			break;

		case 1:
			HideProgressDialog();
			break;

		case 2:
			SetProgress(currentProgress);
			break;

		default:
			break;
		}
	}

	private void ShowProgressDialog() {
		WC3Activity.progressBar.setMax(unzipFile);
	}

	public void HideProgressDialog() {
		WC3Activity.progressBar.setVisibility(View.GONE);
		WC3Activity.progressText.setVisibility(View.GONE);
	}

	private void SetProgress(int currentProgress) {
		WC3Activity.progressBar.setProgress(currentProgress);
		// Converts progress to a percentage of unzipFile and truncates it. For example, 43 of 86
		// gives 50.
		float f = (float) currentProgress / unzipFile * 100;
		WC3Activity.progressText.setText("正在解压缩资源，已完成"+(int)f +"%.");
	}
	
	
}
