/*
 * Reports device resources for an activity: free external and internal storage in MB, total RAM in
 * MB read from /proc/meminfo, and available RAM as a formatted string from ActivityManager. The
 * storage methods use the same block arithmetic as ecApk.
 */
package com.lanmerix.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ecDevice {
	
	private Activity mContext;
	
	public ecDevice(Activity context) {
		super();
		
		mContext = context;
	}
	
	/**
	 * 获取SD卡可用空间，单位MB
	 * @return int
	 */
	public int getSD_availSize() {
		int size = 0;
		
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount();
			long availCount = sf.getAvailableBlocks();
			
			// The result is truncated toward zero, and the method returns 0 when external storage
			// is not mounted.
			size = (int)(availCount*blockSize/1024/1024);
			
			System.out.println("block大小:" + blockSize + "," + "block数目:"
					+ blockCount + ",总大小:" + blockSize*blockCount/1024 + "KB");

			System.out.println("可用的block数目：:"+ availCount + ",剩余空间:"
					+ size + "MB");
		}
	    
		return size;
	}
	
	/**取手机除SD外的剩余空间，单位是MB**/
	public int getSystem_availSize() {
		File root = Environment.getDataDirectory();
		StatFs sf = new StatFs(root.getPath());
		
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		long availCount = sf.getAvailableBlocks();
		
		int size = (int)(availCount*blockSize/1024/1024);
		
		System.out.println("block大小:" + blockSize + "," + "block数目:"
				+ blockCount + ",总大小:" + blockSize*blockCount/1024 + "KB");
		
		System.out.println("可用的block数目：:"+ availCount + ",可用大小:"
				+ size + "MB");
		
		return size;
	}
	
	public long getTotalMemory() {
	    String meminfo = "/proc/meminfo";
	    long initial_memory = 0;
	    try {
	        FileReader fr = new FileReader(meminfo);
	        BufferedReader br = new BufferedReader(fr, 8192);
	        // Only the first line is read, expected in the form "MemTotal:   2048000 kB".
	        String line = br.readLine();
	        // Splitting on runs of whitespace puts the kilobyte value in tokens[1].
	        String[] tokens = line.split("\\s+");
	        for (String num : tokens) {
	        	ecLogUtil.ecLogInfo(line, num+"\t");
	        }

	        // Kilobytes times 1024 gives bytes, and the two divisions at the return give MB, so
	        // 2048000 kB becomes 2000 MB.
	        initial_memory = Long.valueOf(tokens[1]).longValue() * 1024;
	        br.close();
	    } catch (IOException e) {}

	    // An IOException leaves initial_memory at 0, so the method then returns 0.
	    return initial_memory/1024/1024;
	}
	
	/**
	 * 取手机的剩余内存
	 * @return String
	 */
	public String getAvailMemory() {
	    // 获取android当前可用内存大小
	    ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
	    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
	    am.getMemoryInfo(mi);
	    
	    // formatFileSize turns the byte count into a readable string and picks a unit such as MB
	    // or GB from its size.
	    return Formatter.formatFileSize(mContext.getBaseContext(), mi.availMem);
	}

}
