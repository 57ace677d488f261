package com.lanmerix.lib;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * The engine's Java side: holds the game's one background music player and runs the cheat-tool
 * check before the game starts.
 */
public class ecNative {

	private Activity mContext;

	/**
	 * Static, so the static pause and resume reach the music of the newest game.
	 */
	static ecMusic mBackgroundMusic;

	public ecNative(Activity context) {
		mContext = context;
		mBackgroundMusic = new ecMusic(context);
	}

	/**
	 * Stops the game at the first installed app that AppInfo flags, naming it in a toast.
	 */
	public void CheckInit() {
		PackageManager packageManager = mContext.getPackageManager();

		for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
			AppInfo info = new AppInfo();
			info.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
			info.packageName = packageInfo.packageName;
			info.versionName = packageInfo.versionName;
			info.versionCode = packageInfo.versionCode;

			if (!info.IsSafe()) {
				Toast.makeText(mContext, "请卸载作弊工具：" + info.appName, Toast.LENGTH_LONG).show();
				mContext.finish();
				return;
			}
		}
	}

	public static void pauseBackgroundMusic() {
		mBackgroundMusic.pauseBackgroundMusic();
	}

	public static void resumeBackgroundMusic() {
		mBackgroundMusic.resumeBackgroundMusic();
	}
}
