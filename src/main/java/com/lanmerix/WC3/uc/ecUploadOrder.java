/*
 * Records a purchase or other event by building a GET URL of device and order details and loading
 * it in a new WebView, which sends the request; no response is read. Helper methods turn an SDK
 * level into an OS label and a purchase index into a product label or a price.
 */
package com.lanmerix.WC3.uc;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ecUploadOrder {
	
	public ecUploadOrder(Activity context) {
		
	}
	
	//上传订单数据
	public void UploadOrder(int Purchase_id, String ORDER_ID, String PayWay) {
		// The timestamp uses device local time in a fixed year/month/day-hour:minute:second
		// pattern.
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.CHINESE);
        String getTime = df.format(new Date());
        
        String model = Build.MODEL.trim();
        String SerialNumber = Build.SERIAL;
        
        String webserver = "http://www.orderlog.example";
           
		// The query carries device id, OS label, time, product label, model, package and version
		// name joined by a colon, serial, order id and pay way, in that order.
		String openUrl = webserver+"/Begin/?device="+WC3Activity.ANDROID_ID+"&os="+GetOSVersion(WC3Activity.GetVersion)+"&time="+getTime+"&purchase="+SetPurchaseID(Purchase_id)+"&type="+model+"&app="+WC3Activity.PACKAGE_NAME+":"+WC3Activity.SetVersionName+"&SNum="+SerialNumber+"&order="+ORDER_ID+"&payway="+PayWay;
        
        // The WebView is built on the app's main context and must be created on a thread with a
        // looper, normally the UI thread.
        WebView webView = new WebView(WC3Activity.Main_context);
        webView.loadUrl(openUrl);
	}
	
	private static String GetOSVersion(int sdk_int) {
	    // The default is the bare number, so any level without a case is returned as its decimal
	    // text; 9 gives "9" and 23 gives "23".
	    String os_version = "" + sdk_int;
	    
	    switch (sdk_int) {
        case Build.VERSION_CODES.FROYO:
        	os_version = "Android_2.2";
            break;
        case Build.VERSION_CODES.GINGERBREAD_MR1:
        	os_version = "Android_2.3";
            break;
        case Build.VERSION_CODES.HONEYCOMB:
        	os_version = "Android_3.0";
            break;
        case Build.VERSION_CODES.HONEYCOMB_MR1:
        	os_version = "Android_3.1";
            break;
        case Build.VERSION_CODES.HONEYCOMB_MR2:
        	os_version = "Android_3.2";
            break;
        case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
        	os_version = "Android_4.0";
            break;
        case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
        	os_version = "Android_4.0.3";
            break;
        case Build.VERSION_CODES.JELLY_BEAN:
        	os_version = "Android_4.1";
            break;
        case Build.VERSION_CODES.JELLY_BEAN_MR1:
        	os_version = "Android_4.2";
            break;
        case Build.VERSION_CODES.JELLY_BEAN_MR2:
        	os_version = "Android_4.3";
            break;
        case Build.VERSION_CODES.KITKAT:
        	os_version = "Android_4.4";
            break;
        // Level 20 maps to "Android_L", while 21 and 22 map to 5.0 and 5.1.
        case Build.VERSION_CODES.KITKAT_WATCH:
        	os_version = "Android_L";
            break;
        case Build.VERSION_CODES.LOLLIPOP:
        	os_version = "Android_5.0";
            break;
        case Build.VERSION_CODES.LOLLIPOP_MR1:
        	os_version = "Android_5.1";
	    }
	    
	    return os_version;
	}
	
	static String SetPurchaseID(int Purchase_Index) {
		// Indices 1 to 8 get fixed labels, and 4 to 8 are medal counts; any other index, such as
		// 100 or -1 passed by other callers, comes back as its decimal text.
		String purchase_id = "" + Purchase_Index;
		
		switch (Purchase_Index) {
	        case 1:
	        	purchase_id = "曼施坦因";
	            break;
	        case 2:
	        	purchase_id = "朱可夫";
	            break;
	        case 3:
	        	purchase_id = "艾森豪威尔";
	            break;
	        case 4:
	        	purchase_id = "30勋章";
	            break;
	        case 5:
	        	purchase_id = "128勋章";
	            break;
	        case 6:
	        	purchase_id = "250勋章";
	            break;
	        case 7:
	        	purchase_id = "600勋章";
	            break;
	        case 8:
	        	purchase_id = "1000勋章";
	            break;
		}
		
		return purchase_id;
	}

	static float GetPurchasePrice(int Purchase_Index) {
		// Indices 1 to 3 and 8 cost 30, 4 costs 1, 5 costs 5, 6 costs 10 and 7 costs 20; any other
		// index gives 0.
		float price = 0;
		
		switch (Purchase_Index) {
	        case 1:
	        	price = 30;
	            break;
	        case 2:
	        	price = 30;
	            break;
	        case 3:
	        	price = 30;
	            break;
	        case 4:
	        	price = 1;
	            break;
	        case 5:
	        	price = 5;
	            break;
	        case 6:
	        	price = 10;
	            break;
	        case 7:
	        	price = 20;
	            break;
	        case 8:
	        	price = 30;
	            break;
		}
		
		return price;
	}

}
