/*
 * Gathers app and device facts for an activity: the signing certificate's key, the version code
 * and name, free storage, a device-identifier JSON and random strings. CopyDeviceInfo puts a
 * $-delimited summary on the clipboard and logs it through ecUploadOrder. ShowSuccessToast logs a
 * record, saves a counter in the activity's private preferences and reads it back into
 * WC3Activity.
 */
package com.lanmerix.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanmerix.WC3.uc.WC3Activity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Random;

import org.json.JSONObject;

public class ecApk {
	
	private Activity mContext;
	
	public ecApk(Activity context) {
		super();
		
		mContext = context;
	}
	
	/**
	 * Returns null when the package lookup fails or any step of reading the signature throws.
	 */
	public String getSignInfo() {
        String PackageName = mContext.getApplication().getPackageName();
        PackageInfo pis = null;
        String getapksign = null;
        try {
            // This first lookup only confirms that the package exists; the second lookup, with
            // GET_SIGNATURES, fetches the certificates.
            pis = mContext.getPackageManager().getPackageInfo(PackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pis != null) {
            System.out.println("Get '" + PackageName + "' Sign Info");
            try {
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(PackageName, PackageManager.GET_SIGNATURES);
                Signature[] sigs = packageInfo.signatures;
                // Only the first signature is used; an empty array throws here, the exception is
                // caught, and the result stays null.
                Signature sign = sigs[0];                       //first
                
                getapksign = parseSignature(sign.toByteArray());
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return getapksign;
    }
    
    /**
     * Decodes the bytes as an X.509 certificate and returns the text form of its public key, not
     * of the certificate; the serial number is only printed. Returns null if decoding fails.
     */
    public String parseSignature(byte[] signature) {
    	String pubKey = null;
    	
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
            		.generateCertificate(new ByteArrayInputStream(signature));
            
            pubKey = cert.getPublicKey().toString();
            String signNumber = cert.getSerialNumber().toString();
            
            System.out.println("pubKey:" + pubKey);
            System.out.println("signNumber:" + signNumber);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        
        return pubKey;
    }
    
    //随机生成字符串
    public String RandomString(int length) {
        // Each character is picked uniformly from the 62 letters and digits by an index from 0 to
        // 61, and a new Random is made on each call; a length of 0 or less gives an empty string.
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int num = random.nextInt(62);
            buf.append(str.charAt(num));
        }
        
        return buf.toString();
    }
    
	/**
	 * 获取SD卡可用空间，单位MB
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
			
			// The multiplication is done in long before the divisions. For example, 100000 free
			// blocks of 4096 bytes is 409,600,000 bytes, or 390.6 MB, which is truncated to 390;
			// the method returns 0 when storage is not mounted.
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
		
		// Uses the same block arithmetic on the data partition, with no mount check.
		int size = (int)(availCount*blockSize/1024/1024);
		
		System.out.println("block大小:" + blockSize + "," + "block数目:"
				+ blockCount + ",总大小:" + blockSize*blockCount/1024 + "KB");
		
		System.out.println("可用的block数目：:"+ availCount + ",可用大小:"
				+ size + "MB");
		
		return size;
	}
	
	public int getVersionCode() {
		int code = 0;
		
		String PackageName = mContext.getApplication().getPackageName();
		PackageInfo packageInfo = null;
		
		try {
			packageInfo = mContext.getPackageManager().getPackageInfo(
					PackageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// If the package lookup failed, both branches return the initial 0.
		if (packageInfo != null)
		{
			code = packageInfo.versionCode;
			
			return code;
		}
		else
		{
			return code;
		}
	}
	
	public String getDeviceInfo(Context context) {
	    try {
	      JSONObject json = new JSONObject();
	      
	      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	      String device_id = tm.getDeviceId();
	      
	      WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	      
	      String mac = wifi.getConnectionInfo().getMacAddress();
	      json.put("mac", mac);
	      
	      // An empty or null telephony id falls back to the Wi-Fi MAC, and if that is also empty,
	      // to ANDROID_ID.
	      if( TextUtils.isEmpty(device_id) ){
	        device_id = mac;
	      }
	      
	      if( TextUtils.isEmpty(device_id) ){
	        device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	      }
	      
	      json.put("device_id", device_id);
	      
	      return json.toString();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    
	    return null;
	}
	
	//手机当前版本名字
    public String getVersionName() {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        
		try {
			packInfo = packageManager.getPackageInfo(mContext.getApplication().getPackageName(),0);
		} catch (PackageManager.NameNotFoundException e2) {
			e2.printStackTrace();
		}
        // Wraps the version name; for example, 1.2 becomes "V 1.2 。".
        String version ="V "+packInfo.versionName+" 。";
        System.out.println( "Version:"+version);
        return version;
    }
    
    @SuppressLint("NewApi")
	//复制手机设备信息
  	public void CopyDeviceInfo() {
  		String model = Build.MODEL.trim();
  		
  		String PayTool = "360";
  		
  		// Each field is prefixed with a $-marked label, and the fields are joined without any
  		// other separator.
  		String getcopyinfo = "$DeviceID:"+WC3Activity.ANDROID_ID+"$APKVersion:"+WC3Activity.SetVersionName+"$Model:"+model+"$OSVersion:"+WC3Activity.GetVersion+"$Package:"+WC3Activity.PACKAGE_NAME+"$PayTool:"+PayTool+"$Screen:"+WC3Activity.ScreenDetail;
  		
  		//实例化剪贴板  
  		if (WC3Activity.GetVersion >= Build.VERSION_CODES.HONEYCOMB) {/***** 2.3 以上 *****/  
  			// From HONEYCOMB on, the content ClipboardManager with ClipData is used; older levels
  			// use the text variant. Both come from the same service name.
  			ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE); 
  			ClipData cd = ClipData.newPlainText(null, getcopyinfo);  
  			clip.setPrimaryClip(cd);
  		}
  		else 
  		{ 
  			/***** 2.3 或以下 *****/  
  			android.text.ClipboardManager clip = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);  
  			clip.setText(getcopyinfo);  
  		} 
  		
  		// Logged with purchase index 100, which has no product label, so its label is "100"; the
  		// pay way is "COPY".
  		ecUploadOrder.UploadOrder(100, "PayTool:"+PayTool+";Screen:"+WC3Activity.ScreenDetail, "COPY");
  		Toast.makeText(WC3Activity.Main_context, "信息已被复制", Toast.LENGTH_SHORT).show();
  	}
  	
  	public void ShowSuccessToast() {
        // Logs index -1, which has no product label and is sent as "-1".
        ecUploadOrder.UploadOrder(-1, "fix_iap", "fix_iap-S");
        
        SharedPreferences screenstate = mContext.getPreferences(WC3Activity.MODE_PRIVATE);
  		SharedPreferences.Editor editor = screenstate.edit();
  		editor.putInt("num_count", WC3Activity.getNum_Count);
  		// commit writes synchronously, so the read on the next line sees the stored value.
  		editor.commit();
  		// The read-back defaults to 0 if the key is missing.
  		WC3Activity.read_count = mContext.getPreferences(WC3Activity.MODE_PRIVATE).getInt("num_count", 0);
    }
}
