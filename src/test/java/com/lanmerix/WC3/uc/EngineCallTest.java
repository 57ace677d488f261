/*
 * Drives WC3Activity's purchase, login, unzip progress and update prompt, and checks what each one
 * shows on screen or hands back to the engine. Each test starts the activity through GameTest and
 * triggers a call. It then runs the main looper so the posted work is done. Last, it checks
 * toasts, dialogs and views, and waits for the engine lines that GameTest captures from standard
 * output.
 */
package com.lanmerix.WC3.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;

import com.lanmerix.lib.ecProgress;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class EngineCallTest extends GameTest {

	@Test
	public void purchaseIsPaidForByTheSdkAndAnsweredToTheEngine() throws InterruptedException {
		start();
		// Cleared so the next assertion can show that index 9 never reached SDKCore.pay.
		SDKCore.payIntent = null;

		activity.InAppPurchase("order-9", 9);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertNull(SDKCore.payIntent);

		activity.InAppPurchase("order-4", 4);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		// Index 4 is MEDAL_128 in MySku's order, and the intent that reaches SDKCore.pay carries
		// the caller's order id, an amount of 5 and that item's name.
		assertEquals("order-4", SDKCore.payIntent.getStringExtra("cp_order_id"));
		assertEquals("5", SDKCore.payIntent.getStringExtra("order_amount"));
		assertEquals("128勋章", SDKCore.payIntent.getStringExtra("product_name"));
		// SDKCore.pay answers every payment with an error at once, so the failure toast and status
		// 1 for the order come before any success.
		assertEquals("支付失败!", ShadowToast.getTextOfLatestToast().trim());
		awaitEngine("PurchaseSuccess 1 order-4");

		// The listener that SDKCore.pay kept is then called by hand with a finished payment, which
		// turns into the success toast and status 0 for the same order.
		SDKCore.payListener.onSuccessful(0, new Response(101, 0, null));
		ShadowLooper.idleMainLooper();
		assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
		awaitEngine("PurchaseSuccess 0 order-4");
	}

	@Test
	public void loginSucceedsAndAlertIsShown() throws InterruptedException {
		start();

		activity.Login();
		// The handler's alert is called directly after Login, and its toast is the one checked
		// below.
		activity.mHandler.alert();
		ShadowLooper.idleMainLooper();

		awaitEngine("IsLoginSuccess 1");
		assertEquals("您的设备不支持360支付", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unzipProgressIsShownSetAndHidden() {
		start();

		ecProgress.static_ShowProgress();
		// The maximum becomes 86, so progress 43 is shown as 50% in the text: 43 of 86.
		ecProgress.static_SetProgress(43);
		ShadowLooper.idleMainLooper();
		assertEquals(86, WC3Activity.progressBar.getMax());
		assertEquals(43, WC3Activity.progressBar.getProgress());
		assertEquals("正在解压缩资源，已完成50%.", WC3Activity.progressText.getText().toString());

		ecProgress.static_HideProgress();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, WC3Activity.progressBar.getVisibility());
		assertEquals(View.GONE, WC3Activity.progressText.getVisibility());
	}

	@Test
	public void updatePromptAsksToDownload() {
		start();

		WC3Activity.showUpdateDialog(activity, "http://update.example/game.apk");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("发现新版本，请点击确定下载！", shadowOf(dialog).getMessage());
		assertEquals("确认", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
