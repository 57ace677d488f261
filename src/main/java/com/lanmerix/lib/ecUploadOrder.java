/*
 * Reports a completed purchase by building a query URL from device, OS, time, purchase, app and
 * order details, storing it in WC3Activity.openUrl, and loading it in a new WebView. Each value
 * passes through encodeParam. The purchase index and SDK level are turned into labels by two
 * lookup switches that fall back to the plain number.
 */
package com.lanmerix.lib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.webkit.WebView;

import com.lanmerix.WC3.uc.WC3Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ecUploadOrder {

	private  Activity mContext;

	public ecUploadOrder(Activity context)
	{
		mContext = context;
		System.out.println(mContext);
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void UploadOrder(int Purchase_id,String ORDER_ID ,String PayWay)
	{
		System.out.println("app_Handle UploadOrder");
		String OS_Version = null;
		String Device_Time = null;
		String Device_type = null;
		// This stays the four-letter text "null" unless WC3Activity.GetVersion allows reading
		// Build.SERIAL.
		String SerialNumber = "null";
		String WebServer;
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss",Locale.CHINESE);
		Device_Time = df.format(new Date());
		Device_type = Build.MODEL.trim();
		
		if (WC3Activity.GetVersion >= Build.VERSION_CODES.GINGERBREAD) {
			SerialNumber = Build.SERIAL;
		}
		
		OS_Version = GetOSVersion(WC3Activity.GetVersion);
		WebServer = "http://www.orderserver.example";
		// Parameter values are encoded separately, so the fixed separators stay raw. The "app"
		// value joins the encoded package name and version name with an unencoded ':'.
		WC3Activity.openUrl = WebServer+
							  "/Begin/index.aspx" + "?" +
							  "device="+ encodeParam(String.valueOf(WC3Activity.ANDROID_ID))+"&"+
							  "os="+ encodeParam(OS_Version)+"&"+
							  "time=" + encodeParam(Device_Time)+"&"+
							  "purchase="+ encodeParam(SetPurchaseID(Purchase_id)) +"&"+
							  "type=" + encodeParam(Device_type)+"&"+
							  "app="+ encodeParam(String.valueOf(WC3Activity.PACKAGE_NAME))+":"+ encodeParam(String.valueOf(WC3Activity.SetVersionName)) +"&"+
							  "SNum="+ encodeParam(SerialNumber) +"&"+
							  "order="+ encodeParam(ORDER_ID) +"&"+
							  "payway="+ encodeParam(PayWay);
		
	    WebView webView = new WebView(WC3Activity.Main_context);		
	    webView.loadUrl(WC3Activity.openUrl);
	    System.out.println("Open WebView:"+ WC3Activity.openUrl);
	}
	
	/**
	 * String.valueOf turns a null value into the text "null" before encoding. URLEncoder uses form
	 * encoding, so "a b/c" becomes "a+b%2Fc", and the time field's '/' and ':' become %2F and %3A.
	 * UTF-8 is always supported, so the catch branch returns the raw text only in theory.
	 */
	private static String encodeParam(String value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
	
	/**
	 * Levels without a case fall back to their decimal number, so GINGERBREAD (9) yields "9".
	 */
	private static String GetOSVersion(int SdkInt){	
		String os_version = ""+SdkInt;
		switch (SdkInt) { 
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
			case Build.VERSION_CODES.KITKAT_WATCH:
				os_version = "Android_L";
				break;	
			default:
				break; 
		} 		
		return os_version;
	}
	
	/**
	 * Indexes 1 to 8 map to product labels. Any other index, such as 0 or 9, is sent as its
	 * decimal number.
	 */
	private static String SetPurchaseID(int Purchase_Index){	
		String purchase_id = ""+Purchase_Index;
		switch (Purchase_Index) { 
			case 1: 
				purchase_id = "General1";
				break;
			case 2:
				purchase_id = "General2";
				break;
			case 3:
				purchase_id = "General3";
				break;
			case 4:
				purchase_id ="Medal_30";
				break;
			case 5:
				purchase_id ="Medal_128";
				break;	
			case 6:
				purchase_id ="Medal_250";
				break;	
			case 7:
				purchase_id ="Medal_600";
				break;	
			case 8:
				purchase_id ="Medal_1000";
				break;
			default:
				break; 
		} 		
		return purchase_id;
	}

}
