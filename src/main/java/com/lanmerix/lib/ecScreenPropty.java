/*
 * Measures the display once, when constructed, and stores the result in static fields that every
 * instance shares, so the most recent construction wins. On API 19 and later it uses the full real
 * display size; on earlier versions it uses the display metrics. In portrait the two values are
 * swapped, so the width field holds what is the width in landscape.
 */
package com.lanmerix.lib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.lanmerix.WC3.uc.WC3Activity;

public class ecScreenPropty {

	private  WC3Activity mContext;
	static int screen_width;
	static int screen_height;
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public ecScreenPropty(Activity context)
	{
		mContext = (WC3Activity)context;	
		int w ;
		int h ;
		Display display = mContext.getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			Point p = new Point();
			display.getRealSize(p);
			w = p.x;
			h = p.y;
		
		}else{
			w = metrics.widthPixels;
			h = metrics.heightPixels;	
		}

		
		// A portrait reading of 1080x1920 is stored as width 1920 and height 1080. In landscape,
		// or when the orientation is undefined, the values are kept as measured.
		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
            System.out.println("screen orient is landscape");
        } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {  
        		// 竖屏  
            System.out.println("screen orient is portrait");  
    		int temp = w;
    		w = h;
    		h = temp;
        } 

		screen_width = w;
		screen_height = h;
	}
	
	public int getScreenWidth(){
		return screen_width;
	}
	
	public int getScreenheigth(){
		return screen_height;
	}
	
}
