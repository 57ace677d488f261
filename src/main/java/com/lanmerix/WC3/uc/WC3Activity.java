/*
 * Hosts a native game inside one full-screen activity: onCreate installs the main-thread handler,
 * registers the payment callbacks and initializes the payment SDK, then passes data and asset
 * paths to native code, checks memory and screen size, and stacks an ecGLSurfaceView over the back
 * layout. Calls from Java into native code (pause, resume, back key, scroll, text edits, purchase
 * results, login) are queued onto the GL thread through mGLView.queueEvent. A purchase starts when
 * InAppPurchase fills price, item and OrderNo and sets purchase_click. A 50 ms polling runnable on
 * the handler then calls UC_Purchase, whose SDK callbacks report back through ResPurchase. Most
 * state is held in static fields so that static methods and callbacks can reach the current
 * activity, context, view and handler.
 */
package com.lanmerix.WC3.uc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.lanmerix.lib.ecApk;
import com.lanmerix.lib.ecBitmap;
import com.lanmerix.lib.ecDevice;
import com.lanmerix.lib.ecNative;
import com.lanmerix.lib.ecProgress;
import com.lanmerix.lib.ecScreenPropty;
import com.lanmerix.lib.unzipAPK;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static members mirror the most recently created instance: Game_init overwrites Main_context and
 * mActivity, and Show_Game_View overwrites mGLView, each time an activity is created.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class WC3Activity extends Activity{
	//---------------------------------------------------------------------------------------------------
	static int device_width;
	/**
	 * Screen size in pixels read from ecScreenPropty in Show_Game_View; the width must exceed 700
	 * and the height 400 for the GL view to be created.
	 */
	static int device_height;
	private static final String TAG = "LANMERIX";
	//---------------------------------------------------------------------------------------------------
	public String mPackageName;
	//---------------------------------------------------------------------------------------------------
	public static Activity Main_context;
	/**
	 * Width and height joined as text, e.g. 1280 and 720 give "1280x720"; it is filled only after
	 * Show_Game_View has set both sizes.
	 */
	public static String ScreenDetail = "";
	protected static ecNative mNative;

	protected static boolean mIsLandscape;

	static ecScreenPropty mScreenPro;	
	static ecApk apkinfo;

	static String apkDir;
	static String dataDir;	
 
	/**
	 * Window decor view used by hideSystemUI and hideNavigationBar; Game_init sets it before
	 * Show_Game_View, which reads it on pre-KitKat devices.
	 */
	static View mDecorView;

	public static String isChange = "No";
	//---------------------------------------------------------------------------------------------------
	static EditText input;
	static String GetEditText;
	//---------------------------------------------------------------------------------------------------
	static Handler handler = new Handler();
	/**
	 * Cleared by the first callback that schedules message 20002; the error paths schedule 20002
	 * only while it is still true, so they do it at most once.
	 */
	static boolean firstTime = true;
	//---------------------------------------------------------------------------------------------------
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			
			// A purchase flagged by InAppPurchase is sent to UC_Purchase once, then the flag drops
			// to 0 so the next poll does not repeat it.
			if (purchase_click == 1) {
				UC_Purchase(price, item, OrderNo);
				purchase_click = 0;
			}
			// Reschedules itself with no end; Game_init posts the first run.
			handler.postDelayed(this, 50);
		}
	};
	
	/**
	 * Login delegates to this helper's doLogin.
	 */
	ecHandler mHandler = new ecHandler(this);
	
	ecDevice deviceInfo = new ecDevice(this);
	
	unzipAPK m_unzipAPK = new unzipAPK(this);
	
	public static int getNum_Count;
	public static int getNum_Add;
	public static int getSlot_Unlock;
	public static int getEmblem_Add;
	
	/**
	 * Starts as "50.00" until InAppPurchase sets a catalog price; UC_Purchase sends it as
	 * order_amount.
	 */
	String price = "50.00";
	String item = "";
	
	private ProgressDialog mProgress;
	private String mSessionInfo;

	public static int purchase_index = -1;
	/**
	 * -1 before any purchase, 1 when InAppPurchase has queued one, and 0 once the polling runnable
	 * has dispatched it.
	 */
	public static int purchase_click = -1;
	public static String purchase_code = "";

	public static TextView progressText;
	public static ProgressBar progressBar;

	public static ecProgress m_progress;
	/**
	 * Null until Show_Game_View passes its memory and screen checks; onKeyUp, onPause and onResume
	 * skip native calls while it is null.
	 */
	public static ecGLSurfaceView mGLView = null;
	//---------------------------------------------------------------------------------------------------
	public static int GetVersion = 0;
		
	public static String openUrl;
	public static String SetVersionName;
	public static String ANDROID_ID;
	public static String PACKAGE_NAME;
	public static String SERIAL_NUM;
	public static String UserId;
	public static String GET_TYPE;
	

	
	String paySerialNo;
	String payPrice;
	String payDescription;
	public static int read_count = 0;
	
	/**
	 * Returned by rtnActivity; set in Game_init.
	 */
	private static WC3Activity mActivity = null;
	Random rnd = new Random();
	
	static HashMap<String, String> payParams = new HashMap<String, String>();
	
	/**
	 * what codes for messages posted to handler; see initHandler for the ones its switch acts on.
	 */
	private static final int HANDLER_SHOW_ERRORDIALOG = 2;
	public static final int HANDLER_SDK_CALLBACK = 14;
	private static final int HANDLER_FINISH_GAME = 12;
	 
	public static final int HANDLER_LOADING_STEP = 18;
	public static final int HANDLER_HIDE_LOADING = 19;
	
	private static String SET_ORDER_ID;
	
	static float uMeng_moneyAmount;
	static String uMeng_ProductName;
	/**
	 * Order number from the latest InAppPurchase; ResPurchase reads it when its queued task runs,
	 * not when the payment began.
	 */
	static String OrderNo;
	
//#######################################################################
	static {
		// Loads liblanmerix when the class is initialized, before any native method declared below
		// can be called.
		System.loadLibrary("lanmerix");
	}
//#######################################################################
	
	public static Object rtnActivity()  
	{  
	    // Typed as Object, and null until Game_init has run.
	    return mActivity;  
	}
	
//#######################################################################  

	public static void UC_Purchase(String Price, String Item, String OrderNO) {
				// Builds the payment intent from the order and calls SDKCore.pay with
				// Main_context; order_amount is the price string as given, e.g. "30" for index 1,
				// and debug_mode is sent as false.
				System.out.println("orderNO="+OrderNO);
			    final String cp_order_id = OrderNO;
				final String app_name = "世界征服者3";
				final String product_name = Item;
				final String order_amount = Price;
				
				Intent payIntent = new Intent();
				payIntent.putExtra("cp_order_id", cp_order_id);
				payIntent.putExtra("app_name", app_name);
				payIntent.putExtra("product_name", product_name);
				payIntent.putExtra("order_amount", order_amount);
				payIntent.putExtra("debug_mode", false);
				
				// An exception thrown by pay itself is printed and swallowed, so in that case no
				// ResPurchase call follows and native code gets no result.
				try {
					SDKCore.pay(Main_context, payIntent, new SDKCallbackListener() {
						@Override
						public void onSuccessful(int statusCode, Response callbackInfo) {
							// Type 100 only clears firstTime and schedules message 20002 after 3
							// s; no purchase result is sent to native code.
							if (callbackInfo.getType() == 100) {
								
								firstTime = false;
								Message msg = new Message();
								msg.what = 20002;
								handler.sendMessageDelayed(msg,3000);	
							} else if (callbackInfo.getType() == 101) {
								
								// Type 101 carries the order as JSON; a missing required key
								// throws JSONException, which skips the success toast but not the
								// steps after the catch.
								if(callbackInfo.getType() == 101){
							    	callbackInfo.setMessage("00");
							    	try {
										String dataStr = callbackInfo.getData();
										if(dataStr != null){
								    		JSONObject data = new JSONObject(callbackInfo.getData());
											String cpOrderId = data.getString("CP_ORDER_ID");
											String tradeId = data.getString("TRADE_ID");
											String payMoney = data.getString("PAY_MONEY");
											String payType = data.getString("PAY_TYPE");
											String orderStatus = data.getString("ORDER_STATUS");
											String orderFinishTime = data
													.getString("ORDER_FINISH_TIME");
											String proName = data.getString("PRO_NAME");
											String extInfo = data.optString("EXT_INFO");
											String attachInfo = data.optString("ATTACH_INFO"); 
									   }

							        handler.post(new Runnable() {
										@Override
										public void run() {
									        Toast.makeText(Main_context, "支付成功!", Toast.LENGTH_LONG).show();
										}
							        });
								} catch (JSONException e) {
									e.printStackTrace();
								}
							    }
								callbackInfo.setMessage("00");
								// The raw data and status go to handler as HANDLER_SDK_CALLBACK,
								// then code 0 is reported to native code.
								Message msg = new Message();
								msg.what = HANDLER_SDK_CALLBACK;
								if(callbackInfo.getData() != null){
									msg.obj = callbackInfo.getData();
								}
								msg.arg1 = callbackInfo.getStatus();
								handler.sendMessage(msg);
								ResPurchase(0);
							}
						}
						
						@Override
						public void onErrorResponse(SDKError error) {
							String errorMsg = error.getMessage();
							
							handler.post(new Runnable() {
								@Override
								public void run() {
								    Toast.makeText(Main_context, " 支付失败!", Toast.LENGTH_LONG).show();
								}
					        });
							
							// A null or empty SDK message is replaced, so msg.obj always holds
							// text.
							if(TextUtils.isEmpty(errorMsg)) {
								errorMsg = "SDK occur error!";
							}
							
							Message msg = new Message();
							msg.what = HANDLER_SHOW_ERRORDIALOG;
							msg.obj = errorMsg;
							WC3Activity.handler.sendMessage(msg);	
							
							// Only the first callback to find firstTime still set schedules
							// message 20002 on this path.
							if (firstTime) {
								firstTime = false;
								Message msg2 = new Message();
								msg2.what = 20002;
								handler.sendMessageDelayed(msg2,3000);
							}
								// Code 1 tells native code the order failed; the success path
								// sends 0.
								ResPurchase(1);
						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				
	}
	//---------------------------------------------------------------------------------------------------
	public static void ResPurchase(int resultCode) {
		// PurchaseSuccess runs on the GL thread with OrderNo as it stands when the task executes.
		mGLView.queueEvent(new Runnable() {
			@Override
			public void run() {
				PurchaseSuccess(resultCode, OrderNo);	
			}
		});
	}
	//---------------------------------------------------------------------------------------------------
	//lifecycle Start ............
	//---------------------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UMGameAgent.setDebugMode(false);
		UMGameAgent.init(this); 
		// init handler
		initHandler();
		// init SDK
		init();
		
		// The order matters: initHandler replaces the static handler before Game_init posts the
		// polling runnable to it, and init registers the payment callbacks before the game view
		// exists.
		Game_init();
	}
	//---------------------------------------------------------------------------------------------------
	private void Game_init() {
	
		// Must be set first, since ecGLSurfaceView and both dialogs are built with it.
		Main_context = this;
		mNative = new ecNative(this);
		mNative.CheckInit();	
		mActivity = this;
		mScreenPro = new ecScreenPropty(this);			
		
		mIsLandscape = true;
		// apkinfo must exist before setPackageName and Show_Game_View, which both read its version
		// name.
		apkinfo = new ecApk(this);
		
		ecBitmap.setContext(this);
		
		m_progress = new ecProgress(this);
		
		// Cached SDK level, read by the static hideSystemUI and hideNavigationBar.
		GetVersion = Build.VERSION.SDK_INT;
		
		// Below API 14 the orientation is locked in code, and from API 19 the navigation bar is
		// made translucent; API 14 to 18 gets neither.
		if (GetVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 動態鎖定旋轉
		}
		else if (GetVersion >= Build.VERSION_CODES.KITKAT)
		{
			// Translucent navigation bar
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}

		ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// Get package name
		PACKAGE_NAME = getApplication().getPackageName();
		// ANDROID_ID is passed as the serialNum argument, which setPackageName forwards to
		// nativeSetPaths.
		setPackageName(this, PACKAGE_NAME, ANDROID_ID);
		
		mDecorView = getWindow().getDecorView(); //Full Screen
		
		Show_Game_View();
		
		// Built after Show_Game_View because that is where device_width and device_height are set.
		ScreenDetail = device_width+"x"+device_height;
		
		// Starts the 50 ms purchase poll on the handler installed by initHandler.
		handler.post(runnable);
	
	}
	//---------------------------------------------------------------------------------------------------

	private void init() {
		System.out.println("init");

		// 支付调调用 
		UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
			@Override
			public void onSuccessful(int statuscode, Response callbackInfo) {	
				
					// Callback slot 1 receives payment results; for type 101 the data is parsed as
					// JSON, and a parse failure is only printed.
					System.out.println("response.getType="+callbackInfo.getType());
				 if(callbackInfo.getType() == 101){
				    	callbackInfo.setMessage("00");
				    	try {
							JSONObject data = new JSONObject(callbackInfo.getData());
							String cpOrderId = data.getString("CP_ORDER_ID");
							String tradeId = data.getString("TRADE_ID");
							String payMoney = data.getString("PAY_MONEY");
							String payType = data.getString("PAY_TYPE");
							String orderStatus = data.getString("ORDER_STATUS");
							String orderFinishTime = data
									.getString("ORDER_FINISH_TIME");
							String proName = data.getString("PRO_NAME");
							String extInfo = data.optString("EXT_INFO");
							String attachInfo = data.optString("ATTACH_INFO"); 
                            
						} catch (JSONException e) {
							e.printStackTrace();
						}
				    }
			}
			
			@Override
			public void onErrorResponse(SDKError error) {
				String errorMsg = error.getMessage();
				if(TextUtils.isEmpty(errorMsg)) {
					errorMsg = "SDK occur error!";
				}
				
				Message msg = new Message();
				msg.what = HANDLER_SHOW_ERRORDIALOG;
				msg.obj = errorMsg;
				WC3Activity.handler.sendMessage(msg);	
			}
		});

		// Slot 0 receives a status code: 0 schedules message 20002 after 3 s, while any other code
		// posts an error message and schedules 20002 only if firstTime is still set.
		UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String msg) {
				switch (statuscode) {
				case 0: {
					firstTime = false;
					Message message = new Message();
					message.what = 20002;
					handler.sendMessageDelayed(message, 3000);
					break;
				}
				default: {
					String errorMsg = TextUtils.isEmpty(msg) ? "SDK occur error!" : msg;
					Message message = new Message();
					message.what = HANDLER_SHOW_ERRORDIALOG;
					message.obj = errorMsg;
					WC3Activity.handler.sendMessage(message);
					if (firstTime) {
						firstTime = false;
						Message message2 = new Message();
						message2.what = 20002;
						handler.sendMessageDelayed(message2, 3000);
					}
					break;
				}
				}
			}
		});
		
		// Initialized with an empty Bundle; any exception from init is discarded, so only the
		// callbacks above can report status.
		Bundle payInitDataBundle = new Bundle();

		try {
			UCGameSdk.defaultSdk().init(this, payInitDataBundle);

		}  catch (Exception e) {
		}
	}

	/**
	 * Replaces the class-wide handler with one created on the calling main thread, so every static
	 * sender, including the payment callbacks, posts here. The switch acts only on
	 * HANDLER_FINISH_GAME, passing msg.obj as the String for finishGame.
	 */
	@SuppressLint("HandlerLeak")
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
					case HANDLER_FINISH_GAME:
						finishGame((String)msg.obj);
						break;
						
				}
			}
		};
	}
	
	/**
	 * Finishes the activity, after which onDestroy ends the process.
	 */
	private void finishGame(String url) {
		finish();
	}

	//---------------------------------------------------------------------------------------------------
	public void  Show_Game_View() {	
		
		// Worked check: 1280x720 passes the size test, while 800x400 fails because the height must
		// exceed 400, not equal it.
		ecScreenPropty mScreenPropty = new ecScreenPropty(this);			
		device_width = mScreenPropty.getScreenWidth();
		device_height = mScreenPropty.getScreenheigth();	
		
		// Memory is checked first, so a low-memory device sees only that dialog, whatever its
		// screen size.
		if(deviceInfo.getTotalMemory()<600) {
			ComplainDialog("提示", "您的设备内存低于最低要求");
		}
		else if (device_width > 700 && device_height > 400)
		{
			
			// The back layout is set first and the GL view is then added over it at full screen
			// size, drawn above the layout's edit box and progress widgets.
			mGLView = new ecGLSurfaceView(Main_context, device_width, device_height,apkinfo.getVersionName());				
			this.setContentView(R.layout.back);
			input = findViewById(R.id.editText1);
			progressBar = findViewById(R.id.progressBar1);
			progressText = findViewById(R.id.textView1);
			
			addContentView(mGLView, new ViewGroup.LayoutParams(device_width, device_height));
			
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			
			// Pre-KitKat devices only dim the system bars; KitKat and later get immersive mode
			// through hideSystemUI.
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			}
		}
		else{
			ComplainDialog("提示", "您的设备分辨率低于最低要求");
		}
		
		
	
	}
	//---------------------------------------------------------------------------------------------------
	protected void ComplainDialog(String Title,String Message) {
		// The dialog cannot be cancelled, and confirming ends the whole process; it is built on
		// Main_context, so Game_init must have set that first.
		AlertDialog.Builder builder = new AlertDialog.Builder(Main_context);
		builder.setMessage(Message);
		builder.setTitle(Title);
		builder.setCancelable(false);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				System.exit(0);
			}
		});       			
		
		builder.create().show();
	}
	//---------------------------------------------------------------------------------------------------
	public void showMessage(String message){
		Toast.makeText(Main_context, message, Toast.LENGTH_LONG).show();
	}
	//---------------------------------------------------------------------------------------------------   
	public static void showUpdateDialog(final Context context,final String getUrl){   
	       // Builds the dialog on Main_context but starts the view intent from the given context;
	       // after getUrl is handed to ACTION_VIEW, the process exits.
	       AlertDialog.Builder builder = new AlertDialog.Builder(Main_context);
	       builder.setIcon(android.R.drawable.ic_dialog_info);
	       builder.setMessage("发现新版本，请点击确定下载！");
	       builder.setTitle("提示");
	       builder.setCancelable(false);
	       builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	         Intent intent=new Intent();
	         intent.setAction("android.intent.action.VIEW");
	         Uri content_url = Uri.parse(getUrl);
	         intent.setData(content_url);
	         context.startActivity(intent);        
	         System.exit(0);
	        }
	       });
	      builder.create().show();


	}  
	//--------------------------------------------------------------------------------
	//	隱藏系統_狀態列
	//--------------------------------------------------------------------------------
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void hideSystemUI() {
		// Below API 19 only low-profile mode is available; from 19 the sticky immersive flags hide
		// both bars and let content lay out beneath them.
		if (GetVersion < Build.VERSION_CODES.KITKAT) {
			hideNavigationBar();
		} else {
			mDecorView
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
	//---------------------------------------------------------------------------------------------------
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplied each time the window regains focus, e.g. after a dialog closes.
		if (hasFocus) {
			hideSystemUI();
		}
	}
	//---------------------------------------------------------------------------------------------------
	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		
		// Key-ups that end a long press are consumed with no action.
		if(event.isLongPress()){
			return true;
		}
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed in both cases, so the default finish on Back never runs from here.
			if( null != mGLView ){
				mGLView.queueEvent(new Runnable() {
					public void run() {
						DeviceBackKey();
					}
				});
			}
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}

	
	}
	//---------------------------------------------------------------------------------------------------
	//Get UUID
	//---------------------------------------------------------------------------------------------------
	private String getMyUUID() {
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		final String tmDevice, tmSerial, androidId;
		// A null device id or SIM serial becomes the text "null" through concatenation, so the
		// hashing below never sees null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The high 64 bits come from the Android id hash; the low 64 bits hold the device id hash
		// shifted into the upper half, with the SIM serial hash ORed in.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String uniqueId = deviceUuid.toString();
		Log.d("debug", "uuid=" + uniqueId);
		return uniqueId;
	}
	//---------------------------------------------------------------------------------------------------
	@Override
	protected void onStart() {
		super.onStart();	
		
		
		Log.d(TAG, "onStart: call getProductData for skus: "
				+ MySku.values());
		
		// Collects the getSku() of each MySku value into a local set.
		final Set<String> productSkus = new HashSet<String>();
		for (final MySku mySku : MySku.values()) {
			productSkus.add(mySku.getSku());
		}
	}
	//---------------------------------------------------------------------------------------------------
	@Override
	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
		// Native pause and music pause run on the GL thread; nothing is queued if the view was
		// never created.
		if( null != mGLView ){
		mGLView.queueEvent(new Runnable() {
			public void run() {
				nativePause();
				ecNative.pauseBackgroundMusic();
			}
		});
		}
	}
	//---------------------------------------------------------------------------------------------------
	@Override
	public void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
		if( null != mGLView ){
		mGLView.queueEvent(new Runnable() {
			public void run() {
				nativeResume();
				ecNative.resumeBackgroundMusic();
			}
		});
		}
		
		Log.d(TAG, "onResume: call getUserData");
		Log.d(TAG, "onResume: getPurchaseUpdates");
	}
	//---------------------------------------------------------------------------------------------------
	@Override
	protected void onStop() {
		super.onStop();
	}
	//---------------------------------------------------------------------------------------------------
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process once the activity is destroyed, so no static field outlives it.
		System.exit(0);
		
	}
	//---------------------------------------------------------------------------------------------------
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Both orientation branches are empty, so only the superclass handles the change.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} else {

		}
	}
	//---------------------------------------------------------------------------------------------------
	private void OpenKeyboard(String GetTxt) {
		
		input.requestFocus();

		// Existing text is pushed to native code first, so native code starts with the current
		// contents.
		if(input.getText().toString().length()>0)
		 {
			mGLView.queueEvent(new Runnable() {
				@Override
				public void run() {
					EditBoxChanged(input.getText().toString());
				}
			});
		 }
		InputMethodManager imm = (InputMethodManager) input.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if( imm.isActive()){
			// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// Each call adds one more watcher, so after two calls every edit queues EditBoxChanged
		// twice.
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				mGLView.queueEvent(new Runnable() {
					@Override
					public void run() {		
						EditBoxChanged(input.getText().toString());
					}
				});
			}
		});

	}
	@SuppressLint("NewApi")
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		// Only pointer-class sources are handled here; the vertical scroll value, e.g. 1.0 or -1.0
		// for one wheel step, goes to native code, and all other events go to the superclass.
		if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_SCROLL:
				final float event_scroll = event
						.getAxisValue(MotionEvent.AXIS_VSCROLL);
				mGLView.queueEvent(new Runnable() {
					public void run() {
						MouseScrollWheel(event_scroll);
					}
				});
				return true;
			}
		}
		return super.onGenericMotionEvent(event);
	}
	//---------------------------------------------------------------------------------------------------
	// JNI Function
    //---------------------------------------------------------------------------------------------------
	public static native void EditBoxChanged(String editString);
	//---------------------------------------------------------------------------------------------------
	public static native void PurchaseSuccess(int purchaseSuccess, String svID);
	//---------------------------------------------------------------------------------------------------
	public static native void MouseScrollWheel(float mouseScrollWheel);
	//---------------------------------------------------------------------------------------------------
	public static native void nativePause();
	//---------------------------------------------------------------------------------------------------
	public static native void nativeResume();
	//---------------------------------------------------------------------------------------------------
	public static native void nativeSetPaths(Context ctx,AssetManager asset, String dataPath,String dataDir,String mnc);
	//---------------------------------------------------------------------------------------------------
	public static native void DeviceBackKey();
	//---------------------------------------------------------------------------------------------------
	public static native void nativeDone();
	//---------------------------------------------------------------------------------------------------
	public static native void IsLoginSuccess(int isLoginSuccess);
	//---------------------------------------------------------------------------------------------------
	public static native void SetDeviceInfo(String shopName, String shopCatalog);
	//---------------------------------------------------------------------------------------------------
	// navigation bar setup for < 4.4
	//---------------------------------------------------------------------------------------------------
	static public void hideNavigationBar() {

		// Sets the same low-profile flag as Show_Game_View, and does nothing on KitKat and later.
		if (GetVersion < Build.VERSION_CODES.KITKAT) {
			mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
	}

	//---------------------------------------------------------------------------------------------------
	// JNI Function from Java
	//---------------------------------------------------------------------------------------------------
	
	// purchase index
	public void InAppPurchase(String orderNo,int index) {
		// Worked example: index 4 sets price "5", its item name and purchase_click to 1, and the
		// polling runnable then starts the payment within about 50 ms. An index outside 1 to 8
		// leaves price, item and purchase_click as they were.
		System.out.println("InAppPurchase");
		purchase_index = index;
		
		switch(purchase_index) {
		case 1:
			price = "30";
			item = "曼施坦因";
			purchase_click = 1;
			
			break;
		case 2:
			price = "30";
			item = "朱可夫";
			purchase_click = 1;
			break;
		case 3:
			price = "30";
			item = "艾森豪威尔";
			purchase_click = 1;
			break;
		case 4:
			price = "5";
			item = "128勋章";
			purchase_click = 1;
			break;
		case 5:
			price = "15";
			item = "400勋章";
			purchase_click = 1;
			break;
		case 6:
			price = "30";
			item = "1000勋章";
			purchase_click = 1;
			break;
		case 7:
			price = "100";
			item = "4000勋章";
			purchase_click = 1;
			break;
		case 8:
			price = "300";
			item = "15000勋章";
			purchase_click = 1;
			break;
		}
		
		System.out.println(orderNo);
		System.out.println(orderNo);
		// OrderNo is stored for every index, valid or not.
		OrderNo = orderNo;		
	}
	//---------------------------------------------------------------------------------------------------
	public void initLogin() {
		// No account service in this edition: the login always succeeds.
		mGLView.queueEvent(new Runnable() {
			@Override
			public void run() {
				IsLoginSuccess(1);
			}
		});
	}
	//---------------------------------------------------------------------------------------------------
	public void Login() {   	
		// Login Check
		mHandler.doLogin();
	}
	//---------------------------------------------------------------------------------------------------
	protected void setPackageName(Context pContext, String packageName, String serialNum) {	
		
		mPackageName = packageName;
		final PackageManager packageManager = getApplication().getPackageManager();
		ApplicationInfo applicationInfo;
		
		try {
			applicationInfo = packageManager.getApplicationInfo(packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A package that cannot be found aborts startup with a RuntimeException.
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
		
		//Other Data
		String FilePath = applicationInfo.dataDir;
		
		// Every country, whether TW, CN or any other, resolves to the same zh_CN.lproj folder.
		String country = this.getResources().getConfiguration().locale.getCountry();
		
		String LangDir;
		if (country.equals("TW")) {
			LangDir = "zh_CN.lproj";
		}
		else if (country.equals("CN")) {
			LangDir = "zh_CN.lproj";
		}
		else if (country.equals("JP")) {
			LangDir = "zh_CN.lproj";
		}
		else if (country.equals("KO")) {
			LangDir = "zh_CN.lproj";
		}
		else {
			LangDir = "zh_CN.lproj";
		}			

		final AssetManager mgr = this.getResources().getAssets();			
		// Relies on apkinfo having been set in Game_init.
		SetVersionName = apkinfo.getVersionName();			
		// Sends the app data directory and language folder to native code, with the serialNum
		// argument passed as the mnc parameter.
		nativeSetPaths(pContext, mgr, FilePath,LangDir, serialNum);			
	}
		
	public static void JavaExit() {
		
		// nativeDone is called directly on the calling thread, not queued to the GL thread, before
		// the process ends.
		nativeDone();
		System.exit(0);
	}
	
}
