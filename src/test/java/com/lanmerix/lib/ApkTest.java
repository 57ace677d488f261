/*
 * Checks what ecApk, ecDevice and the game's order log report about the app and the device. Each
 * test starts the activity and sets up the platform through Robolectric shadows: clipboard,
 * signatures, telephony and file-system stats. It then compares the results, reading the URL the
 * order logs load from ShadowOrderLogWebView.loadedUrl.
 */
package com.lanmerix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.lanmerix.WC3.uc.GameTest;
import com.lanmerix.WC3.uc.WC3Activity;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class ApkTest extends GameTest {

	private static final String CERTIFICATE = "MIIBPjCB5qADAgECAgkA8CmFBLsS/GEwCgYIKoZIzj0EAwIwEzERMA8GA1UEAxMIbGFubWVyaXgwIBcNMjYxMjE3"
			+ "MTg0OTIxWhgPMjEyNjExMjMxODQ5MjFaMBMxETAPBgNVBAMTCGxhbm1lcml4MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEUH7y4615g1gW"
			+ "PqXZ1g1hMB6+05zeTDWOJtpwRGjvTUJ3Dv/6msSC2XEP/fTtwiyJldt2ZWFCPQwjWgTb5QHU6KMhMB8wHQYDVR0OBBYEFOPzBnRdqm0IYaXs"
			+ "uzR+3mkgWjtJMAoGCCqGSM49BAMCA0cAMEQCIEiefByBdo0IAuqag3x3YWYWA+e+N/LEoIWQ4KI/nKtxAiBXFrF0Ep1yCiid0nfkj7pMX61O"
			+ "M/cEUHSh/S7v6vOVSA==";

	/**
	 * The 1024x600 screen set here is the size that appears in both the copied record and the
	 * logged URL.
	 */
	@Test
	@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
	public void copyDeviceInfoFillsTheClipboardAndLogsTheEncodedRecord() {
		start();

		new ecApk(activity).CopyDeviceInfo();

		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard text joins the facts as $key:value pairs in a fixed order.
		assertEquals("$DeviceID:" + WC3Activity.ANDROID_ID + "$APKVersion:V 1.0 。$Model:robolectric$OSVersion:35"
				+ "$Package:com.lanmerix.WC3.uc$PayTool:360$Screen:1024x600",
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("信息已被复制", ShadowToast.getTextOfLatestToast());
		String url = ShadowOrderLogWebView.loadedUrl;
		assertEquals(WC3Activity.openUrl, url);
		// The logged URL carries the same facts URL-encoded: spaces become +, the version's full
		// stop is percent-encoded, and the pay tool and screen are joined into one order value
		// with : and ;.
		assertTrue(url, url.startsWith("http://www.orderserver.example/Begin/index.aspx?device="));
		assertTrue(url, url.contains("&os=35&time=20"));
		assertTrue(url, url.contains("&purchase=100&type=robolectric&app=com.lanmerix.WC3.uc:V+1.0+%E3%80%82&"));
		assertTrue(url, url.endsWith("&order=PayTool%3A360%3BScreen%3A1024x600&payway=COPY"));
	}

	@Test
	public void successToastStoresTheCountAndReadsItBack() {
		start();
		// Set before the call, which saves the count in the activity's preferences under num_count
		// and reads it back into read_count.
		WC3Activity.getNum_Count = 7;

		new ecApk(activity).ShowSuccessToast();

		assertEquals(7, WC3Activity.read_count);
		assertEquals(7, activity.getPreferences(Context.MODE_PRIVATE).getInt("num_count", 0));
		String url = ShadowOrderLogWebView.loadedUrl;
		assertTrue(url, url.contains("&purchase=-1&") && url.endsWith("&order=fix_iap&payway=fix_iap-S"));
	}

	@Test
	public void gameOrderLogLoadsItsPlainRecord() {
		start();

		new com.lanmerix.WC3.uc.ecUploadOrder(activity).UploadOrder(5, "order-5", "UC");

		String url = ShadowOrderLogWebView.loadedUrl;
		assertTrue(url, url.startsWith("http://www.orderlog.example/Begin/?device=" + WC3Activity.ANDROID_ID + "&os=35&time=20"));
		// Unlike the copied record's URL, this one is loaded unencoded, so the version name keeps
		// its spaces and full stop.
		assertTrue(url, url.contains("&purchase=128勋章&type=robolectric&app=com.lanmerix.WC3.uc:V 1.0 。&SNum="));
		assertTrue(url, url.endsWith("&order=order-5&payway=UC"));
	}

	@Test
	public void factsOfTheApkAndDevice() throws Exception {
		start();
		ecApk apk = new ecApk(activity);
		byte[] certificate = Base64.decode(CERTIFICATE, Base64.DEFAULT);
		// The package's signature is replaced with the test certificate, so getSignInfo must
		// return that certificate's public key in string form.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
				new Signature[] { new Signature(certificate) };
		// The device id is read under READ_PHONE_STATE, so the permission is granted first.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

		assertEquals("V 1.0 。", apk.getVersionName());
		assertEquals(1, apk.getVersionCode());
		assertEquals(CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certificate))
				.getPublicKey().toString(), apk.getSignInfo());
		// Only the length and the letters-and-digits alphabet can be checked, since the string is
		// random.
		assertTrue(apk.RandomString(12).matches("[a-zA-Z0-9]{12}"));
		shadowOf(telephony).setDeviceId("860000000000001");
		JSONObject device = new JSONObject(apk.getDeviceInfo(activity));
		assertEquals("860000000000001", device.getString("device_id"));
		shadowOf(telephony).setDeviceId(null);
		device = new JSONObject(apk.getDeviceInfo(activity));
		// With no device id set, device_id falls back to the mac value.
		assertEquals(device.getString("mac"), device.getString("device_id"));

		// Free space apart from the SD card is the data partition's: 512 blocks of 4096 bytes.
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 0, 0);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 512, 512);
		// 512 free blocks of 4096 bytes are 2,097,152 bytes, reported as 2. The root partition has
		// no free blocks, and ecDevice must give the same figure.
		assertEquals(2, apk.getSystem_availSize());
		assertEquals(2, new ecDevice(activity).getSystem_availSize());
	}
}
