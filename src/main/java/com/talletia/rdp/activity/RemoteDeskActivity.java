/*
 * Drives a login screen for a remote desktop client. It collects a user name and password, lets
 * the user pick an inner or outer network mode, keeps address histories and options in shared
 * preferences, and starts a VPN connection whose outcome arrives through the VpnCallback methods.
 * Overlay panels are built by the create…Popup methods and shown by adding them to rootLayout,
 * with popupView tracking the one the back key removes. Two handlers split the work: handler
 * carries VPN and request messages, while uiHandler serves the user-name dropdown. A timed config
 * fetch feeds the speed indicator, which is rescheduled only while resumed is true.
 */
package com.talletia.rdp.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.freerdp.freerdpcore.presentation.ResizeLayout;
import com.zhejiang.mobile.R;
import com.talletia.mspice.MyApplication;
import com.talletia.mspice.VersionInfo;
import com.talletia.mspice.AppLog;
import com.talletia.mspice.VpnPrefs;
import com.talletia.mspice.helper.AddressLoader;
import com.talletia.mspice.helper.CredentialUtil;
import com.talletia.mspice.helper.MessageHelper;
import com.talletia.mspice.helper.NetworkUtil;
import com.talletia.mspice.helper.StringUtil;
import com.talletia.mspice.model.bean.LoginResult;
import com.talletia.mspice.ui.MachineListActivity;
import com.talletia.mspice.view.IRAIViewGroup;
import com.talletia.rdp.view.DynamicWeatherCloudyView;
import com.talletia.rdp.view.ImeListener;
import com.talletia.rdp.view.MyEditText;
import com.talletia.rdp.view.TouchListener;
import com.talletia.rdp.view.DropdownAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own Handler.Callback for uiHandler, its own click listener for the six network-mode
 * views, and its own ImeListener and TouchListener for both edit fields, so all of those events
 * land in methods of this class.
 */
public class RemoteDeskActivity extends BaseActivity
		implements Handler.Callback, View.OnClickListener, com.talletia.mspice.helper.VpnCallback, ImeListener, TouchListener {

	/**
	 * Static so the speed refresh is shared by the class: onCreate creates both this handler and
	 * speedRefreshTask, onResume posts the task after 4 s, onPause removes it, and showNetSpeed
	 * reposts it after 10 s while resumed.
	 */
	static Handler uiHandlerStatic;
	static Runnable speedRefreshTask;
	LinearLayout loginLayout;
	ImageView logoImageView;
	ImageView logoImageViewAlt;
	/* Background layout containing the cloud views */
	public FrameLayout loginBgLayout;
	private ImageView inNetImage;
	private ImageView outNetImage;
	private TextView inNetText;
	private TextView outNetText;
	private RelativeLayout settingLayout;
	private RelativeLayout inNetLayout;
	private RelativeLayout outNetLayout;
	public TextView netSpeedText;
	public TextView netSpeedTextAlt;
	public ImageView smallPersonView;
	public ImageView smallPersonViewAlt;
	public LinearLayout netCheckLayout1;
	public LinearLayout netCheckLayout2;
	private ImageView selectIraiImage;
	/* Icon Animation Tables */
	AnimationDrawable leftPersonAnimation;
	AnimationDrawable rightPersonAnimation;
	float screenHeight;
	float screenWidth;
	/* Drawables for cloud background views */
	DynamicWeatherCloudyView cloudView1;
	DynamicWeatherCloudyView cloudView2;
	DynamicWeatherCloudyView cloudView3;
	/**
	 * vpnHost, remoteHost and remotePassword are what startVpnConnection hands to the VPN service;
	 * ipPrefix is the login target passed to loginSender and ServerConfig.
	 */
	public String vpnHost;
	public String ipPrefix;
	public String portString;
	public String domainName;
	MyApplication app;
	/**
	 * Receives message 0 after the 20 s delay queued in startVpnConnection and the what-3 message
	 * sent after a VPN connects, and is handed to each PostRequestTask together with its message
	 * code.
	 */
	DeskVpnMessageHandler handler;
	com.talletia.mspice.helper.ConnectionStore connectionStore;
	MessageHelper messageHelper;
	com.drasano.bVNC.ConnectionBean connectionBean;
	public Button loginButton;
	ProgressDialog loginProgressDialog;
	/**
	 * When true, the stored password is decoded into passwordEdit on start and on dropdown
	 * selection; when false, onResume empties the field. Loaded from the rememberPasswordFlag
	 * preference in onCreate.
	 */
	boolean rememberPasswordFlag = true;
	com.talletia.mspice.helper.VpnServiceManager vpnServiceManager;
	public String remarkText;
	public String extraText;
	public String remoteHost;
	public String remotePassword;
	VersionInfo versionInfo;
	private RadioButton localModeButton;
	private RadioButton internetModeButton;
	View popupView = null;
	View popupInnerView = null;
	private ImageView lineImage;
	ImageView dropdownImage;
	boolean rememberFlag = true;
	/**
	 * Set from the irai_vpn preference when the network popup opens and by
	 * setNetModeHighlightFlag; saveLoginConfig checks the VPN address only while it is true.
	 */
	boolean vpnEnabled = false;
	boolean loginEnabled = true;
	boolean configEnabled = true;
	ImageView clearInputImage;
	ImageView rememberImage;
	/**
	 * True between showDropdown and closeDropdown or dismissDropdown; onTouched and
	 * closeDropdownIfOpen read it to decide whether anything needs closing.
	 */
	boolean dropdownOpen = false;
	Button aboutButton;
	private Button qrcodeButton;
	private Button configButton;
	com.talletia.rdp.adapter.AddressGridAdapter addressAdapter;
	GridView addressGrid;
	public ResizeLayout resizeLayout;
	public ScrollView scrollView;
	/**
	 * Offsets computed by getXYposition and used as the dropdown's top and left margins inside
	 * rootLayout.
	 */
	float dropdownX;
	float dropdownY;
	/**
	 * Parent of the main layout; popups and the dropdown are added to and removed from it directly
	 * rather than through a window.
	 */
	ViewGroup rootLayout;
	View dropdownView;
	FrameLayout.LayoutParams dropdownParams;
	DropdownAnimator dropdownAnimator;
	public String selectedAddress;
	/**
	 * Message code given to PostRequestTask for the fetch from the configured address; the cloud
	 * fetch uses MSG_LOGIN_MODE_IRAI_CONST instead.
	 */
	private final static int MODE_ONE = 1;
	private final static int MODE_TWO = 1;
	private static final String LOG_TAG = "RemoteDeskActivity";
	SharedPreferences prefs;
	private static final int MSG_LOGIN_MODE_IRAI_CONST = 2;
	SharedPreferences.Editor prefsEditor;
	private SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener;
	private VpnPrefs vpnPrefs;
	ValueAnimator fadeAnimator;
	ValueAnimator slideAnimator;
	/**
	 * Window for the second back press: two presses less than 3000 ms apart exit, see onKeyDown.
	 */
	private static final int DELAY_MS = 3000;
	public String percentText = "100";
	/**
	 * Starts at 0, so the first back press always shows the hint, because now minus 0 is far above
	 * 3000.
	 */
	private long lastBackPressTime = 0L;
	com.talletia.mspice.data.store.ConfigStore configStore;
	com.talletia.mspice.data.store.ConnectStore connectStore;
	com.talletia.mspice.data.store.BroadcastStore broadcastStore;
	com.talletia.mspice.data.store.LoginSender loginSender;
	com.talletia.mspice.data.store.StatusSender statusSender;
	com.talletia.mspice.model.bean.LoginRequest loginRequest;
	com.talletia.mspice.model.bean.LoginConfig loginConfig;
	LoginResult loginResult;
	String iraiAddress;
	String vpnAddress;
	com.talletia.mspice.model.bean.UserInfo userInfo;
	RadioGroup netModeGroup;
	private InputMethodManager inputMethodManager;
	private boolean keyboardShown;
	private com.talletia.mspice.helper.AddressCallback addressCallback;
	private ListView dropdownList = null;
	com.talletia.rdp.adapter.UserNameListAdapter addressListAdapter = null;
	public MyEditText nameEdit;
	EditText vpnIpEdit;
	public MyEditText passwordEdit;
	public TextView titleText;
	/**
	 * Distinct decoded user names from connectionStore, newest first; the dropdown adapter is
	 * built on this same list object, and handleMessage reads items by the selIndex and delIndex
	 * values in its messages.
	 */
	ArrayList<String> userNames = new ArrayList<String>();
	String currentName;
	/**
	 * Created with this activity as its callback, so messages sent through it by the dropdown
	 * adapter arrive in handleMessage.
	 */
	private Handler uiHandler;
	/**
	 * Set at the start of each config fetch; the recordNetSpeed methods subtract it from the reply
	 * time to get the milliseconds passed to showNetSpeed.
	 */
	private long requestStartTime;
	private long responseTime;
	private long elapsedTime;
	/**
	 * Guards the 10 s reschedule in showNetSpeed, so a fetch finishing after onPause does not
	 * restart the refresh chain.
	 */
	boolean resumed = false;
	IRAIViewGroup iraiIpView;
	/**
	 * Delay before ExitRunnable runs once the double back press is confirmed.
	 */
	private static final long SHORT_DELAY_MS = 50;

	SpeedCallback speedCallback = new SpeedCallback(this);
	boolean needUpdate = false;
	private ValueAnimator switchAnimator = null;
	private int highlightColor = Color.parseColor("#ffa600");
	private int normalColor = Color.parseColor("#333333");
	private TextView vpnIpText;
	/**
	 * In-memory copies of the saved address histories; the load methods replace their contents and
	 * the save methods write them back as a count plus indexed keys.
	 */
	ArrayList<String> iraiList = new ArrayList<String>();
	ArrayList<String> vpnList = new ArrayList<String>();
	LinearLayout vpnIpLayout;
	/**
	 * Display density captured in onCreate; the dp sizes of the dropdown and the 24 dp offset of
	 * the speed label are multiplied by it.
	 */
	float density;
	/**
	 * Inflates the address picker, starts AddressLoader with the progress bar visible and hands
	 * the bar to AddressLoadCallback. The returned view is not attached yet; callers pass it to
	 * showPopupwindow, as onCreate does on first launch.
	 */
	public View createAddressPopup() {
		View popupWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_configaddress, null);
		addressGrid = (GridView) popupWindow.findViewById(R.id.addresslayout);
		addressAdapter = new com.talletia.rdp.adapter.AddressGridAdapter(this);
		final ProgressBar progressBar = (ProgressBar) popupWindow.findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);
		addressGrid.setAdapter(addressAdapter);
		addressCallback = new AddressLoadCallback(this, progressBar);
		AddressLoader.load(this, addressCallback);
		RelativeLayout popupLayout = (RelativeLayout) popupWindow.findViewById(R.id.popwindow);
		ImageView closeImage = (ImageView) popupWindow.findViewById(R.id.ivClose);
		TextView confirmText = (TextView) popupWindow.findViewById(R.id.confirm);
		// click empty space close popup
		popupLayout.setOnTouchListener(new AddressTouchListener(this));
		popupWindow.setOnTouchListener(new AddressPopupTouchListener(this, popupWindow));
		addressGrid.setOnItemClickListener(new AddressItemClickListener(this));
		closeImage.setOnClickListener(new AddressCloseClickListener(this, popupWindow));
		confirmText.setOnClickListener(new AddressConfirmClickListener(this, popupWindow));
		return popupWindow;
	}

	/**
	 * Rebuilds iraiList from iRAI_Num and keys iRAI_0 to iRAI_(n-1); a count of 3 reads iRAI_0,
	 * iRAI_1 and iRAI_2, and a missing key adds null rather than being skipped. An absent or zero
	 * count leaves the list empty.
	 */
	public void loadIraiList() {
		SharedPreferences preferences = this.getSharedPreferences("zte_remote", Context.MODE_PRIVATE);
		iraiList.clear();

		int num = preferences.getInt("iRAI_Num", 0);
		for (int i = 0; i + 0 < num; i++) {
			String name = "iRAI_";
			iraiList.add(preferences.getString(name + i, null));
		}
	}

	/**
	 * Writes the current size as the count and each entry at its index, then commits
	 * synchronously. Keys at indexes past the new size stay in storage, but loadIraiList stops at
	 * the count and never reads them.
	 */
	public void saveIraiList() {
		SharedPreferences preferences = this.getSharedPreferences("zte_remote", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("iRAI_Num", iraiList.size());
		for (int i = 0; i < iraiList.size(); i++) {
			String name = "iRAI_";
			editor.remove(name + i);
			editor.putString(name + i, iraiList.get(i));
		}
		editor.commit();
	}

	/**
	 * Same count-plus-indexed-keys scheme as loadIraiList, using VPN_Num and VPN_ keys.
	 */
	public void loadVpnList() {
		SharedPreferences preferences = this.getSharedPreferences("zte_remote", Context.MODE_PRIVATE);
		vpnList.clear();

		int num = preferences.getInt("VPN_Num", 0);
		for (int i = 0; i + 0 < num; i++) {
			String name = "VPN_";
			vpnList.add(preferences.getString(name + i, null));
		}
	}

	/**
	 * Mirror of saveIraiList for the VPN history.
	 */
	public void saveVpnList() {
		SharedPreferences preferences = this.getSharedPreferences("zte_remote", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("VPN_Num", vpnList.size());
		for (int i = 0; i < vpnList.size(); i++) {
			String name = "VPN_";
			editor.remove(name + i);
			editor.putString(name + i, vpnList.get(i));
		}
		editor.commit();
	}

	/**
	 * Records the start time for the speed indicator, then requests the fixed cloud config URL
	 * with a random query suffix from 0 to 65534, such as "?4711", so successive requests use
	 * different URLs. PostRequestTask gets handler and MSG_LOGIN_MODE_IRAI_CONST.
	 */
	final void fetchConfigFromCloud() {
		requestStartTime = Calendar.getInstance().getTime().getTime();
		String addressString = com.talletia.rdp.util.Constants.CLOUD_CONFIG_URL;
		Random ra = new Random();
		int num = ra.nextInt(65535);
		addressString = addressString + "?" + num;

		new PostRequestTask(handler, addressString, MSG_LOGIN_MODE_IRAI_CONST, "");
	}

	final void fetchConfigFromIrai() {
		requestStartTime = Calendar.getInstance().getTime().getTime();
		// Spaces are stripped from anywhere in the stored host, not only its ends, so " host
		// .example " becomes "host.example"; the default applies only when the key is absent.
		String host = prefs.getString("irai_adIp", "irai.example").replace(" ", "").trim();
		String addressString = "http://" + host + com.talletia.rdp.util.Constants.IRAI_CONFIG_PATH;
		Random ra = new Random();
		int num = ra.nextInt(65535);
		addressString = addressString + "?" + num;

		// Uses the same random suffix as fetchConfigFromCloud, but the request is tagged MODE_ONE
		// rather than MSG_LOGIN_MODE_IRAI_CONST.
		new PostRequestTask(handler, addressString, MODE_ONE, "");
	}

	/**
	 * Builds the 0 to 100, 500 ms animator only once; showSettingsPanel runs it forward and
	 * hideSettingsPanel in reverse, so both share one instance and its listeners.
	 */
	private void initFadeAnimator() {
		// if animator = null, construct a new animator object
		if (fadeAnimator == null) {
			fadeAnimator = ValueAnimator.ofFloat(0, 100);
			fadeAnimator.setDuration(500);
			fadeAnimator.addUpdateListener(new FadeUpdateListener(this));
			fadeAnimator.addListener(new FadeAnimatorListener(this));
		}
	}

	private void initSlideAnimator() {
		if (slideAnimator == null) {
			// The 0 to 24 range matches the 24 dp translationY that onCreate gives netSpeedText
			// and smallPersonView.
			slideAnimator = ValueAnimator.ofFloat(0, 24);
			slideAnimator.setDuration(1000);
			slideAnimator.addUpdateListener(new SlideUpdateListener(this));
		}
	}

	/**
	 * The dialog has a single button, the negative one, handled by ThanksConfirmListener.
	 */
	final void showThanksDialog() {
		new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.thanks_suggest))
				.setNegativeButton(getResources().getString(R.string.quit_dialog_Pbutton), new ThanksConfirmListener(this)).create()
				.show();
	}

	/* Save configuration information */
	final void saveLoginConfig() {
		// Works on iraiAddress and vpnAddress, which must be filled before the call. The "entry"
		// value and the addresses put into this editor are committed together, and only when
		// validation passes. On failure, a toast names the rejected address. The iRAI history
		// below is saved through its own editor and commit, whatever the validation result.
		SharedPreferences.Editor editor = prefs.edit();

		String IraiAddress = iraiAddress;

		editor.putString("entry", "irai");
		
		if(!iraiList.contains(IraiAddress)) {
            iraiList.add(IraiAddress);
            saveIraiList();
        }
		
		Boolean checkVpnIpConfig = true;

		Boolean bVpnDomain = isValidDomain(iraiAddress);
		Boolean dVpnDomain = isValidDomain(vpnAddress);
		Boolean bVpnIpaddress = isValidIpAddress(iraiAddress);
		Boolean dVpnIpaddress = isValidIpAddress(vpnAddress);
		// The iRAI address must pass as either a domain or an IP; for example, "host.example"
		// passes the domain rule. The VPN address is checked only in VPN mode, and only after the
		// first check has passed.
		if ((!bVpnDomain) && (!bVpnIpaddress)) {
			checkVpnIpConfig = false;
			Toast.makeText(this, R.string.login_config_error1, Toast.LENGTH_SHORT).show();
		} else if (vpnEnabled && (!dVpnDomain) && (!dVpnIpaddress)) {
			checkVpnIpConfig = false;
			Toast.makeText(this, R.string.login_config_error2, Toast.LENGTH_SHORT).show();

		}
		if (checkVpnIpConfig) {
			editor.putString("irai_adIp",IraiAddress);
			editor.putString("vpn_adIp", vpnAddress);

			if(!vpnList.contains(vpnAddress)) {
				vpnList.add(vpnAddress);
				saveVpnList();
			}
			
			// vpnEnabled is reloaded from irai_vpn (default true) before being written back, so
			// the committed mode is whatever was already stored, not a value chosen here.
			vpnEnabled = prefs.getBoolean("irai_vpn", true);
			editor.putBoolean("irai_vpn", vpnEnabled);
			editor.commit();
		}

	}
	
	/**
	 * Runs DelayedLoginTask once, after 1 s, on the new Timer's own background thread rather than
	 * the UI thread.
	 */
	final void scheduleDelayedTask() {
		new Timer().schedule(new DelayedLoginTask(this), 1000);
	}

	/**
	 * Undoes the busy state of a login attempt by re-enabling the button and dismissing the
	 * progress dialog if it is showing. Called on failed VPN results and when request code 0 does
	 * not return OK.
	 */
	final void resetLoginButton() {
		loginButton.setClickable(true);
		if ((loginProgressDialog != null) && (loginProgressDialog.isShowing())) {
			loginProgressDialog.dismiss();
		}
	}
	/**
	 * Connects to vpnHost on port 443 with remoteHost and remotePassword as credentials, then
	 * queues message 0 for 20 s later. onVpnConnectSuccess and the -1 branch of onVpnConnectClosed
	 * call removeMessages(0), so handler receives it only if neither happens first.
	 */
	final void startVpnConnection() {
		vpnServiceManager.connect(this, vpnHost, 443, remoteHost, remotePassword);
		handler.sendEmptyMessageDelayed(0, 20 * 1000);
	}
	/* Check when to display the dialog box */
	private void checkNetworkEnvironment() {
		// Only the return codes 0 and 2 produce a dialog, each with its own message and pair of
		// listeners; any other code falls through the empty default and shows nothing.
		int networkEnvironment = NetworkUtil.getNetworkType(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.upcase_config));
		switch (networkEnvironment) {
		case 0:
			builder.setMessage(R.string.net_environment_tips)
					.setPositiveButton(getResources().getString(R.string.upcase_yes), new NetTipsConfirmListener(this))
					.setNegativeButton(getResources().getString(R.string.upcase_cancel), new NetTipsCancelListener(this)).create().show();
			break;
		case 2:
			builder.setMessage(R.string.mobile_environment_tips)
					.setPositiveButton(getResources().getString(R.string.upcase_yes), new MobileTipsConfirmListener(this))
					.setNegativeButton(getResources().getString(R.string.upcase_cancel), new MobileTipsCancelListener(this)).create().show();
			break;
		default:
		}

	}

	/**
	 * Sends an ACTION_VIEW intent for a fixed web page and leaves the choice of app to the system;
	 * startActivity throws if no app can handle it.
	 */
	final void openDownloadPage() {
		Intent i = new Intent();
		i.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse("http://zhushou.360.cn/detail/index/soft_id/889360");
		i.setData(content_url);
		startActivity(i);
	}

	private void initInputMethod() {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	/*
	 * Hide keyboard
	 */
	final void hideKeyboard() {
		// Hides the soft keyboard for the window of the view that currently holds focus.
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
	}

	/**
	 * Maps a round trip in milliseconds to one of three levels shown on both speed labels. A value
	 * below 0 (a failed fetch, passed as -1) gives level1 in dark red, 0 to 1999 gives level2 in
	 * green, and 2000 and up gives level3 in yellow; for example, 1500 ms lands in level2.
	 */
	private void showNetSpeed(long speed) {
		String speedLevel = null;
		int speedColor = 0;
		if (speed < 0) {
			speedLevel = getString(R.string.net_speed_level1);
			speedColor = Color.rgb(192, 0, 0);
		} else if (speed < 2000) {
			speedLevel = getString(R.string.net_speed_level2);
			speedColor = Color.GREEN;
		} else {
			speedLevel = getString(R.string.net_speed_level3);
			speedColor = Color.YELLOW;
		}
		netSpeedText.setText(speedLevel);
		netSpeedText.setTextColor(speedColor);
		netSpeedTextAlt.setText(speedLevel);
		netSpeedTextAlt.setTextColor(speedColor);
		// SpeedResetTask runs on handler 2 s later, while the next refresh is queued 10 s out and
		// only if the activity is still resumed.
		handler.postDelayed(new SpeedResetTask(this), 2000);
		if (resumed) {
			uiHandlerStatic.postDelayed(speedRefreshTask, 10000);
		}
	}

	/**
	 * Only loginStatus 1 counts as success and records the server. With loginType above 0, 1 to 15
	 * days left shows a warning and opens MachineListActivity, while 0 or fewer shows the
	 * change-password message and stays here. For example, 7 days puts 7 between the before and
	 * after strings; 20 days or loginType 0 does nothing more.
	 */
	void handleLoginResult(LoginResult loginResult) {
		/* Retrieve results from the response */
		int loginStatus = loginResult.getLoginStatus();
		int loginType = loginResult.getLoginType();
		int passwordDaysLeft = loginResult.getPasswordDaysLeft();
		if (loginStatus == 1) {
			// The login went to ipPrefix over http's default port; later requests use the same server.
			com.talletia.rdp.model.ServerConfig.getInstance().setServer(remoteHost, ipPrefix, "80");
		}
		if ((loginStatus == 1) && (loginType > 0) && (passwordDaysLeft > 0) && (passwordDaysLeft <= 15)) {
			String hint = getString(R.string.password_validate_before) + passwordDaysLeft
					+ getString(R.string.password_validate_after);
			messageHelper.showMessage(hint, 0);
			startActivity(new Intent(this, MachineListActivity.class));
		} else if ((loginStatus == 1) && (loginType > 0) && (passwordDaysLeft <= 0)) {
			String hint = getString(R.string.need_to_change_password);
			messageHelper.showMessage(hint, 0);
		}
	}

	/**
	 * An empty log marks a failed fetch and shows -1. Otherwise the elapsed time is now minus
	 * requestStartTime; a fetch started at 1000 and answered at 2500 gives 1500 ms.
	 */
	void recordNetSpeedFromAddress(String loginLog) {
		if ("".equals(loginLog)) {
			showNetSpeed(-1);
		} else {
			responseTime = Calendar.getInstance().getTime().getTime();
			elapsedTime = responseTime - requestStartTime;
			showNetSpeed(elapsedTime);
		}
	}

	/**
	 * Drives the radio pair and switchAnimator together. True checks internet mode and reverses
	 * the animator toward 100; false checks local mode and plays it forward toward 0. The VPN
	 * address row is made visible in both branches.
	 */
	private void setNetModeHighlight(boolean onlyFlag) {

		// set button state (pressed/not pressed)
		initSwitchAnimator();
		if (onlyFlag) {
			netModeGroup.check(internetModeButton.getId());
			internetModeButton.setTextColor(highlightColor);
			localModeButton.setTextColor(normalColor);
			switchAnimator.reverse();
			vpnIpLayout.setVisibility(View.VISIBLE);
		} else {
			netModeGroup.check(localModeButton.getId());
			internetModeButton.setTextColor(normalColor);
			localModeButton.setTextColor(highlightColor);
			switchAnimator.start();
			vpnIpLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * check required data
	 * @param name
	 * @param password
	 * @return
	 */
	final boolean checkNameAndPassword(String name, String password) {
		// The && short-circuits, so an empty name shows one toast and the password is not checked;
		// the result is true only when both are non-null and non-empty.
		boolean flag = false;
		if (isNonEmptyWithToast(name) && isNonEmptyWithToast(password)) {
			flag = true;
		}
		return flag;
	}

	/**
	 * check user input
	 * @param name
	 * @param password
	 * @param ipString
	 * @param portString
	 * @return
	 */
	final boolean validateLoginInputs(String name, String password, String ipString, String portString) {
		// Checks name, password, IP and port in that fixed order and shows the message for the
		// first failure only. For example, a filled name and password with an empty IP shows
		// ipnotnull and never looks at the port. The InputValidator format checks run only after
		// all four are present.
		boolean checkFlag = false;
		if (name != null && name.length() > 0) {
			if (password != null && password.length() > 0) {
				if (ipString != null && ipString.length() > 0) {
					if (portString != null && portString.length() > 0) {
						if (!com.talletia.rdp.util.InputValidator.isValidIp(ipString)) {
							messageHelper.showMessage(R.string.iperror, 100);
						} else if (!com.talletia.rdp.util.InputValidator.isValidPort(portString)) {
							messageHelper.showMessage(R.string.porterror, 100);
						} else {
							checkFlag = true;
						}
					} else {
						messageHelper.showMessage(R.string.portnotnull, 100);
					}
				} else {
					messageHelper.showMessage(R.string.ipnotnull, 100);
				}
			} else {
				messageHelper.showMessage(R.string.passwordnotnull, 100);
			}
		} else {
			messageHelper.showMessage(R.string.namenotnull, 100);
		}

		return checkFlag;
	}

	/**
	 * Same computation as recordNetSpeedFromAddress; both rely on requestStartTime from the most
	 * recent fetch.
	 */
	void recordNetSpeedFromVpn(String loginLog) {
		if ("".equals(loginLog)) {
			showNetSpeed(-1);
		} else {
			responseTime = Calendar.getInstance().getTime().getTime();
			elapsedTime = responseTime - requestStartTime;
			showNetSpeed(elapsedTime);
		}
	}

	/**
	 * Stores onlyFlag in vpnEnabled as given and highlights the inner tile for true and the outer
	 * tile for false. onCreate passes the negation of irai_vpn, and onClick saves irai_vpn false
	 * after passing true, so the highlighted tile matches the stored preference.
	 */
	private void setNetModeHighlightFlag(boolean onlyFlag) {

		// set button state (pressed/not pressed)
		vpnEnabled = onlyFlag;
		if (vpnEnabled) {
			inNetLayout.setBackgroundResource(R.drawable.blue_bg_shape);
			inNetImage.setBackgroundResource(R.drawable.loginin_at);
			inNetText.setTextColor(getResources().getColor(android.R.color.white));
			outNetLayout.setBackgroundDrawable(null);
			outNetImage.setBackgroundResource(R.drawable.loginout);
			outNetText.setTextColor(getResources().getColor(R.color.text_back_1));
		} else {
			outNetLayout.setBackgroundResource(R.drawable.blue_bg_shape);
			outNetImage.setBackgroundResource(R.drawable.loginout_at);
			outNetText.setTextColor(getResources().getColor(android.R.color.white));
			inNetLayout.setBackgroundDrawable(null);
			inNetImage.setBackgroundResource(R.drawable.loginin);
			inNetText.setTextColor(getResources().getColor(R.color.text_back_1));
		}

	}

	/**
	 * Null and empty both count as missing and show the shared name/password toast.
	 */
	private boolean isNonEmptyWithToast(String text) {
		boolean flag = text != null && text.length() > 0;
		if (!flag) {
			Toast.makeText(this, getString(R.string.name_pwd_cannot_empty), 100).show();
		}

		return flag;
	}

	final boolean isValidDomain(String domain) {
		Boolean flag = false;
		String regexDomain = "^([0-9a-zA-Z][0-9a-zA-Z-]{0,62}\\.)+([0-9a-zA-Z][0-9a-zA-Z-]{0,62})\\.?$";
		Pattern patternDomain = Pattern.compile(regexDomain);
		Matcher d = patternDomain.matcher(domain);
		if (d.matches()) {
			AppLog.debug(LOG_TAG, "domain valid");
			flag = true;
		} else {
			AppLog.debug(LOG_TAG, "domain invalid");
			flag = false;
		}
		return flag;
	}

	final boolean isValidIpAddress(String ipAddress) {
		Boolean flag = false;
		if (ipAddress.length() > 6 && ipAddress.contains(".")) {
			flag = NetworkUtil.isIpAddress(ipAddress);
		}
		return flag;
	}

	/**
	 * update dialog
	 * @param version
	 */
	final void showUpdateDialog(String version) {
		// The version follows a line break in the message; the positive and negative buttons go to
		// UpdateConfirmListener and UpdateCancelListener.
		String dialogMessage = getResources().getString(R.string.update_dialog_message) + '\n'
				+ getResources().getString(R.string.version) + version;
		// dialog init
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.update_dialog_title)).setMessage(dialogMessage)
				.setPositiveButton(getResources().getString(R.string.update_dialog_Pbutton), new UpdateConfirmListener(this))
				.setNegativeButton(getResources().getString(R.string.update_dialog_Nbutton), new UpdateCancelListener(this)).create().show();
	}

	/**
	 * Only wiring: touches on the inner area, touches on the outer overlay and the close icon each
	 * get their own listener, and the caller shows the returned view.
	 */
	public View createQrCodePopup() {
		View popupWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_qrcode, null);
		ImageView closeImage = (ImageView) popupWindow.findViewById(R.id.popwindow_close);
		RelativeLayout popLayout = (RelativeLayout) popupWindow.findViewById(R.id.popwindow);
		popLayout.setOnTouchListener(new QrTouchListener(this));
		popupWindow.setOnTouchListener(new QrPopupTouchListener(this, popupWindow));
		closeImage.setOnClickListener(new QrCloseClickListener(this, popupWindow));
		return popupWindow;
	}

	/**
	 * Reloads both address histories first so they match storage, then fills the form from
	 * preferences. The mode radios follow irai_vpn: true (the default) checks internet mode and
	 * shows the VPN row, while false checks local mode and hides it.
	 */
	public View createNetworkPopup() {
		loadIraiList();
		loadVpnList();
		View popupWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_network, null);
		ImageView closeImage = (ImageView) popupWindow.findViewById(R.id.ivClose);
		Button confirmImageView = (Button) popupWindow.findViewById(R.id.btnConfirm);
		RelativeLayout popupLayout = (RelativeLayout) popupWindow.findViewById(R.id.popwindow);

		iraiIpView = (IRAIViewGroup) popupWindow.findViewById(R.id.config_iraiip_et);
		vpnIpEdit = (EditText) popupWindow.findViewById(R.id.config_vpnip_et);
		vpnIpText = (TextView) popupWindow.findViewById(R.id.tvVpnIp);
		selectVpnImage = (ImageView) popupWindow.findViewById(R.id.btn_select_vpn);
		netModeGroup = (RadioGroup) popupWindow.findViewById(R.id.radioGroup1);
		localModeButton = (RadioButton) popupWindow.findViewById(R.id.radioLocal);
		internetModeButton = (RadioButton) popupWindow.findViewById(R.id.radioInternet);
		selectIraiImage = (ImageView) popupWindow.findViewById(R.id.btn_select_irai);
		vpnIpLayout = (LinearLayout) popupWindow.findViewById(R.id.VpnIpLayout);
		boolean bDebug = prefs.getBoolean("debug", false);
		String entry = prefs.getString("entry", "");
		// The value given to setDefaultIp is the stored address with optional prefixes: "D" when
		// the debug flag is set, then "R" when entry is "remote". With both set and address
		// "host.example", it gives "DRhost.example".
		String address = bDebug ? "D" : "";
		address += entry.equals("remote") ? "R" : "";
		String irai_ip = prefs.getString("irai_adIp", "irai.example");
		address += irai_ip;
		iraiIpView.setDefaultIp(address);
		iraiIpView.initView();
		iraiIpView.requestFocus();
		vpnIpEdit.setText(prefs.getString("vpn_adIp", "vpn.example"));
		vpnEnabled = prefs.getBoolean("irai_vpn", true);
		if (vpnEnabled) {
			vpnIpLayout.setVisibility(View.VISIBLE);
		netModeGroup.check(internetModeButton.getId());
			internetModeButton.setTextColor(highlightColor);
			localModeButton.setTextColor(normalColor);
		} else {
			vpnIpLayout.setVisibility(View.GONE);
			netModeGroup.check(localModeButton.getId());
			internetModeButton.setTextColor(normalColor);
			localModeButton.setTextColor(highlightColor);

		}

		// click
		popupLayout.setOnTouchListener(new NetworkTouchListener(this));
		popupWindow.setOnTouchListener(new NetworkPopupTouchListener(this, popupWindow));
		closeImage.setOnClickListener(new NetworkCloseClickListener(this, popupWindow));
		internetModeButton.setOnClickListener(new DeskVpnOutCheckListener(this));
		localModeButton.setOnClickListener(new DeskVpnInCheckListener(this));
		selectIraiImage.setOnClickListener(new DeskIraiSelectClickListener(this));
		selectVpnImage.setOnClickListener(new DeskVpnSelectClickListener(this));
		confirmImageView.setOnClickListener(new NetworkConfirmClickListener(this, popupWindow));
		return popupWindow;
	}

	/**
	 * Shared by every overlay shown through showPopupwindow; built once by initCloudAnimator.
	 */
	ValueAnimator popupAnimator = null;
	private ImageView selectVpnImage;

	/**
	 * Builds the 0 to 1, 300 ms animator only once, with CloudUpdateListener applying each frame;
	 * showPopupwindow restarts it for each overlay.
	 */
	public void initCloudAnimator() {
		if (popupAnimator == null) {
			popupAnimator = ValueAnimator.ofFloat(0, 1);
			popupAnimator.setDuration(300);
			popupAnimator.addUpdateListener(new CloudUpdateListener(this));
		}
	}

	/**
	 * Set up connection parameters
	 */

	protected void applyConnectionConfig() {
		if (connectionBean != null) {
			connectionBean.setKey(ipPrefix + remoteHost);
			connectionBean.setConnectionType(0);
			connectionBean.setUserName(CredentialUtil.encode(remoteHost));
			connectionBean.setPassword(CredentialUtil.encode(remotePassword));
			connectionBean.setIraiAddress(domainName);
			// A port string that StringUtil.isNumeric accepts but that still fails to parse, such
			// as one beyond int range, leaves the bean's earlier port unchanged; a non-numeric one
			// sets -1.
			if (StringUtil.isNumeric(portString)) {
				try {
					connectionBean.setPort(Integer.parseInt(portString));
				} catch (NumberFormatException e) {
				}
			} else {
				connectionBean.setPort(-1);
			}
			connectionBean.l(true);
			connectionBean.m(false);
			connectionBean.A(true);
		}
	}

	/**
	 * Set by showPopupwindow and cleared when the back key removes popupView.
	 */
	boolean popupShowing = false;

	/**
	 * Marks the tunnel as up and cancels the pending message 0, then sends the login to ipPrefix
	 * through loginSender with a what-3 message bound to handler. Any exception is only printed.
	 */
	@Override
	public void onVpnConnectSuccess() {
		AppLog.info(LOG_TAG, "onVpnConnectSuccess");
		try {

			vpnConnected = true;
			handler.removeMessages(0);

			AppLog.debug(LOG_TAG, "onVpnConnectSuccess to MSG_LOGIN_MODE_IRAI");
			Message msg = Message.obtain(handler);
			msg.what = 3;
			loginSender.send(ipPrefix, msg);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Turns the close code into a user message. Code -1 acts only when vpnStartBy is not 1 and no
	 * connection was up: it resets the button, stops the service and cancels message 0. Codes 18
	 * and 22 and unknown codes only log. Every other listed code shows its string and sets
	 * loginFailed.
	 */
	@Override
	public void onVpnConnectClosed(int errorCode) {
		boolean loginFailed = false;
		AppLog.debug(LOG_TAG, "onVpnConnectClosed");
		switch (errorCode) {
		case -1:
			AppLog.debug(LOG_TAG, "---getErrorCode is -1, Nothing need to do---");
			if (vpnPrefs.getInt("vpnStartBy", 2) != 1 && !vpnConnected) {
				AppLog.debug(LOG_TAG, "---VPN_SERVICE_UNKWON_ERROR, stop Vpn---");
				resetLoginButton();
				vpnServiceManager.stop();
				messageHelper.showMessage(R.string.VPN_SERVICE_UNKWON_ERROR, 100);
				handler.removeMessages(0);
			}
			break;
		case 0:
			AppLog.debug(LOG_TAG, "---receive VPN_SERVICE_LOGIN_AGAIN---");
			messageHelper.showMessage(R.string.VPN_SERVICE_LOGIN_AGAIN, 100);
			loginFailed = true;
			break;
		case 1:
			AppLog.debug(LOG_TAG, "---receive VPN_SERVICE_DATA_ERROR, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_DATA_ERROR, 100);
			loginFailed = true;
			break;
		case 2:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_USER_PASSWD_ERROR, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_USER_PASSWD_ERROR, 100);
			loginFailed = true;
			break;
		case 3:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_LOCAL_AUTH_FAIL, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_LOCAL_AUTH_FAIL, 100);
			loginFailed = true;
			break;
		case 4:
			AppLog.debug(LOG_TAG, "---receive VPN_SERVICE_DATA_ERROR, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_FILE_REQ_ERROR, 100);
			loginFailed = true;
			break;
		case 5:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_MAX_ONLINE, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_MAX_ONLINE, 100);
			loginFailed = true;
			break;
		case 6:
			AppLog.debug(LOG_TAG, "---receive VPN_SERVICE_NOT_MATHCH---");
			messageHelper.showMessage(R.string.VPN_SERVICE_NOT_MATHCH, 100);
			loginFailed = true;
			break;
		case 7:
			AppLog.debug(LOG_TAG, "---receive VPN_SERVICE_VALID_CODE_ERROR---");
			messageHelper.showMessage(R.string.VPN_SERVICE_VALID_CODE_ERROR, 100);
			loginFailed = true;
			break;
		case 8:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_USER_LOCKED, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_USER_LOCKED, 100);
			loginFailed = true;
			break;
		case 9:
			AppLog.debug(LOG_TAG, "---receive VPN_SERVICE_PUBLIC_ERROR---");
			messageHelper.showMessage(R.string.VPN_SERVICE_PUBLIC_ERROR, 100);
			loginFailed = true;
			break;
		case 10:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_USER_DISABLE, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_USER_DISABLE, 100);
			loginFailed = true;
			break;
		case 11:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_TIME_LIMIT, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_TIME_LIMIT, 100);
			loginFailed = true;
			break;
		case 12:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_PERIOD_ERROR, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_PERIOD_ERROR, 100);
			loginFailed = true;
			break;
		case 13:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_IP_LOCKED, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_IP_LOCKED, 100);
			loginFailed = true;
			break;
		case 14:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_PERIOD_ERROR, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_IP_LOCKED_CODE, 100);
			loginFailed = true;
			break;
		case 15:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_BROWSER_DENIED, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_BROWSER_DENIED, 100);
			loginFailed = true;
			break;
		case 16:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_HELPER_DENIED, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_HELPER_DENIED, 100);
			loginFailed = true;
			break;
		case 17:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_USER_INVALID, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_USER_INVALID, 100);
			loginFailed = true;
			break;
		case 18:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_TIME_OUT_ERROR, timer.cancel---");
			break;
		case 19:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_ONLINT_TIME_OVER, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_ONLINT_TIME_OVER, 100);
			loginFailed = true;
			break;
		case 20:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_TACACS_CON_FAIL, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_TACACS_CON_FAIL, 100);
			loginFailed = true;
			break;
		case 21:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_TACACS_AUTH_FAIL, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_TACACS_AUTH_FAIL, 100);
			loginFailed = true;
			break;
		case 22:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_KICK_USER, Now start kickUser!!!---");
			break;
		case 23:
			AppLog.debug(LOG_TAG, "---login failed, VPN_SERVICE_NO_RESOURCE, timer.cancel---");
			messageHelper.showMessage(R.string.VPN_SERVICE_NO_RESOURCE, 100);
			loginFailed = true;
			break;
		case 2012:
			AppLog.debug(LOG_TAG, "---receive VPN_SERVICE_GET_TAP_INFO_FAILED---");
			messageHelper.showMessage(R.string.VPN_SERVICE_GET_TAP_INFO_FAILED, 100);
			loginFailed = true;
			break;
		case 2013:
			AppLog.debug(LOG_TAG, "---receive VPN_SERVICE_GET_IP_RES_FAILED---");
			messageHelper.showMessage(R.string.VPN_SERVICE_GET_IP_RES_FAILED, 100);
			loginFailed = true;
			break;
		case 2014:
			AppLog.debug(LOG_TAG, "---receive VPN_SERVICE_GET_SA_FAILED---");
			messageHelper.showMessage(R.string.VPN_SERVICE_GET_SA_FAILED, 100);
			loginFailed = true;
			break;
		case 2015:
			AppLog.debug(LOG_TAG, "---receive VPN_SERVICE_HANDSHAKE_FAILED---");
			messageHelper.showMessage(R.string.VPN_SERVICE_GET_SA_FAILED, 100);
			loginFailed = true;
			break;
		default:
			AppLog.warn(LOG_TAG, "------getErrorCode (" + errorCode + ") is unkwon------");
			break;
		}
		// Cleared after every code, including the ones that only log.
		vpnConnected = false;
		// failed logins give the login button back to the user
		if (loginFailed) {
			resetLoginButton();
		}
	}

	/**
	 * True only from onVpnConnectSuccess until a close, exit, IO error or unknown error callback;
	 * the -1 close branch reads it.
	 */
	boolean vpnConnected = false;

	@Override
	public void onVpnConnectExit() {
		vpnConnected = false;
		AppLog.debug(LOG_TAG, "onVpnConnectExit");

	}

	/**
	 * Touching either edit field closes the name dropdown if it is open.
	 */
	@Override
	public void onTouched() {
		if (dropdownOpen) {
			closeDropdown();
		}
	}

	@Override
	public void onImeBack() {
	}

	/**
	 * Unlike onVpnConnectExit and onVpnUnknownError, this callback also gives the login button
	 * back and shows a message.
	 */
	@Override
	public void onVpnConnectIOError() {
		AppLog.debug(LOG_TAG, "onVpnConnectIOERROR");
		vpnConnected = false;

		resetLoginButton();
		messageHelper.showMessage(R.string.VPN_SERVICE_CONNECT_IOERROR, 100);
	}

	@Override
	public void onVpnReConnect() {
		AppLog.debug(LOG_TAG, "onVpnReConnect");
	}

	/**
	 * Paired with stopWeatherClouds by onResume and onPause, so the three cloud views run only
	 * while the activity is in front.
	 */
	public void startWeatherClouds() {
		cloudView1.start();
		cloudView2.start();
		cloudView3.start();
	}

	public void stopWeatherClouds() {
		cloudView1.stop();
		cloudView2.stop();
		cloudView3.stop();
	}

	/**
	 * Reverses the shared fade animator and clears settingsOpen; onResume calls it whenever the
	 * panel was left open.
	 */
	public void hideSettingsPanel() {
		initFadeAnimator();
		fadeAnimator.reverse();
		settingsOpen = false;
	}

	public void showSettingsPanel() {
		initFadeAnimator();
		fadeAnimator.start();
		settingsOpen = true;
	}

	/**
	 * The slide animator is created on first use by either hideListAnimation or showListAnimation,
	 * which run it backward or forward.
	 */
	public void hideListAnimation() {
		initSlideAnimator();
		slideAnimator.reverse();
	}

	public void showListAnimation() {
		initSlideAnimator();
		slideAnimator.start();
	}

	boolean settingsOpen = false;

	@Override
	public void onVpnUnknownError() {
		AppLog.debug(LOG_TAG, "onVpnUnkownError");
		vpnConnected = false;
	}

	/**
	 * Walks up from v, adding each view's x and y until it reaches the view whose parent is
	 * rootLayout; that view's own offset is not added. The y value starts at v's height, so the
	 * point lies just below v. For example, a 2 px line at y 30 inside a layout at y 200, whose
	 * parent is that direct child, gives 232.
	 */
	public void getXYposition(View v) {
		float fx = 0;
		float fy = v.getHeight();
		// sum up offsets until the direct child of the root layout is reached
		while (v.getParent() != rootLayout) {
			fx = v.getX() + fx;
			fy = v.getY() + fy;
			v = (ViewGroup) v.getParent();
		}
		dropdownX = fx;
		dropdownY = fy;
	}

	/**
	 * Scans the stored beans from last to first, decodes each user name and keeps the first
	 * occurrence of each non-empty one, so names from later entries come first; stored "a", "b",
	 * "a" yields "a", "b". tmplist mirrors userNames only for the duplicate check, which is a
	 * linear scan per bean.
	 */
	public void loadUserNames() {
		com.drasano.bVNC.ConnectionBean[] beans = connectionStore.getAll();
		userNames.clear();

		ArrayList<String> tmplist = new ArrayList<String>();
		boolean existFlag = false;
		for (int index = beans.length - 1; index >= 0; index--) {
			existFlag = false;

			String iRAIString = beans[index].getUserName();
			String name = CredentialUtil.decode(iRAIString);
			Log.e(LOG_TAG, "userName ==================" + name);

			if (!"".equals(name)) {

				for (String element : tmplist) {
					if (element.equals(name)) {
						existFlag = true;
						break;
					}
				}
				if (!existFlag) {
					userNames.add(name);
					tmplist.add(name);
					existFlag = false;
					Log.e(LOG_TAG, "userName add-------------------" + name);
				}

			}
		}
	}

	/**
	 * Message 0 from the dropdown selects a stored user: the name field is locked, the matching
	 * bean becomes connectionBean, the password is filled when remembered, UserSyncThread starts
	 * and the list closes. Message 1 deletes the name at delIndex from the list and the store,
	 * then resets the arrow once the list is empty. Returning false lets the Handler's own
	 * handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {

		Bundle data = msg.getData();
		switch (msg.what) {
		case 0:

			int selIndex = data.getInt("selIndex");
			nameEdit.setInputEnabled(false);
			nameEdit.setText(userNames.get(selIndex));
			connectionBean = connectionStore.findByName(userNames.get(selIndex));
			if (rememberPasswordFlag) {
				passwordEdit.setText(CredentialUtil.decode(connectionBean.getPassword()));
			}
			new UserSyncThread(this).start();
			closeDropdown();
			break;
		case 1:
			int delIndex = data.getInt("delIndex");
			String name = userNames.get(delIndex);
			userNames.remove(delIndex);
			connectionStore.delete(connectionStore.findByName(name));
			addressListAdapter.notifyDataSetChanged();
			if (addressListAdapter.getCount() <= 0) {
				dropdownImage.setImageResource(R.drawable.list_down);
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Does nothing with an empty list. Five or more names cap the height at five 42 dp rows, 210
	 * dp in all, while fewer wrap their content. Width is 250 dp, so at density 2 the box is 500
	 * by 420 px. The top-centre pivot lets the rotationX animator swing the list down from its
	 * upper edge.
	 */
	public void showDropdown() {
		if (addressListAdapter.getCount() > 0) {
			dropdownOpen = true;
			getXYposition(lineImage);
			int[] location = new int[2];
			lineImage.getLocationOnScreen(location);
			// dropdown
			if (addressListAdapter.getCount() >= 5) {
				dropdownParams = new FrameLayout.LayoutParams((int) (250 * density), (int) (42 * 5 * density));
			} else {
				dropdownParams = new FrameLayout.LayoutParams((int) (250 * density), FrameLayout.LayoutParams.WRAP_CONTENT);
			}
			dropdownParams.setMargins((int) dropdownX, (int) dropdownY, 0, 0);
			dropdownView.setLayoutParams(dropdownParams);
			dropdownView.setPivotX(250 * density / 2);
			dropdownView.setPivotY(0);
			dropdownAnimator.show();
			dropdownImage.setImageResource(R.drawable.list_up);
		}
	}
	
	/**
	 * When request 0 returns OK, vpnStartBy 1 is stored before connecting, which makes the -1
	 * close code in onVpnConnectClosed leave the connection alone; any other result gives the
	 * login button back.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				vpnPrefs.putInt("vpnStartBy", 1);
				vpnPrefs.commit();
				startVpnConnection();
			} else {
				resetLoginButton();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The layout, icon and label of each tile share one branch. The choice is committed at once,
	 * which also notifies prefsChangeListener registered in onCreate.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.in_net_layout:
		case R.id.in_net_view:
		case R.id.in_net_tv:
			setNetModeHighlightFlag(true);
			prefsEditor.putBoolean("irai_vpn", false);
			prefsEditor.commit();
			break;
		case R.id.out_net_layout:
		case R.id.out_net_view:
		case R.id.out_net_tv:
			setNetModeHighlightFlag(false);
			prefsEditor.putBoolean("irai_vpn", true);
			prefsEditor.commit();
			break;

		default:
			break;
		}
	}

	/**
	 * Builds helpers and stores, binds views and listeners, then restores the remembered user,
	 * flags and addresses from prefs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window settings come before setContentView, because requestWindowFeature must be
		// called before any content is set.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.remotedeskmain);
		
		vpnServiceManager = new com.talletia.mspice.helper.VpnServiceManager(this);
        if (vpnServiceManager.isOnline()) {
            AppLog.debug(LOG_TAG, "---vpnServiceManager is on line");
        } else {
            AppLog.debug(LOG_TAG, "---vpnServiceManager is off line");
        }
        
		app = (MyApplication) getApplication();
		handler = new DeskVpnMessageHandler(this);
		messageHelper = new MessageHelper();
		versionInfo = new VersionInfo();
		connectionStore = new com.talletia.mspice.helper.ConnectionStore();
		configStore = new com.talletia.mspice.data.store.ConfigStore();
		connectStore = new com.talletia.mspice.data.store.ConnectStore();
		loginSender = new com.talletia.mspice.data.store.LoginSender();
		broadcastStore = new com.talletia.mspice.data.store.BroadcastStore();
		vpnPrefs = new VpnPrefs("zteMSpice");
		statusSender = new com.talletia.mspice.data.store.StatusSender();

		// Set up components and click-events
		initInputMethod();
		scrollView = (ScrollView) findViewById(R.id.localscrollview);

		resizeLayout = (ResizeLayout) (findViewById(R.id.listMainPageMainRelativeLayout));
		resizeLayout.setOnResizeListener(new ResizeListener(this));
		// Determine if it is mobile/WiFi network environment, prompt dialog
		checkNetworkEnvironment();
		prefs = getSharedPreferences("zte_remote", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		loginButton = (Button) findViewById(R.id.login);
		nameEdit = (MyEditText) findViewById(R.id.name);
		passwordEdit = (MyEditText) findViewById(R.id.password);
		clearInputImage = (ImageView) findViewById(R.id.btn_inputclose);
		clearInputImage.setVisibility(View.GONE);
		rememberImage = (ImageView) findViewById(R.id.btn_rememberpassword);
		inNetLayout = (RelativeLayout) findViewById(R.id.in_net_layout);
		outNetLayout = (RelativeLayout) findViewById(R.id.out_net_layout);
		inNetImage = (ImageView) findViewById(R.id.in_net_view);
		outNetImage = (ImageView) findViewById(R.id.out_net_view);
		inNetText = (TextView) findViewById(R.id.in_net_tv);
		outNetText = (TextView) findViewById(R.id.out_net_tv);
		settingLayout = (RelativeLayout) findViewById(R.id.setting_bn_layout);
		inNetLayout.setOnClickListener(this);
		outNetLayout.setOnClickListener(this);
		inNetImage.setOnClickListener(this);
		outNetImage.setOnClickListener(this);
		inNetText.setOnClickListener(this);
		outNetText.setOnClickListener(this);
		settingLayout.setOnClickListener(new SettingsClickListener(this));
		 prefsChangeListener = new PrefsChangeListener(this);
		prefs.registerOnSharedPreferenceChangeListener(prefsChangeListener);
		aboutButton = (Button) findViewById(R.id.button_about);
		qrcodeButton = (Button) findViewById(R.id.button_qrcode);
		configButton = (Button) findViewById(R.id.button_config);
		uiHandler = new Handler(this);
		density = getResources().getDisplayMetrics().density;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Runs before the adapter is created, so the adapter receives an already filled userNames
		// list.
		loadUserNames();
		dropdownView = getLayoutInflater().inflate(R.layout.options, null);
		lineImage = (ImageView) findViewById(R.id.line);
		dropdownImage = (ImageView) findViewById(R.id.btn_select);
		dropdownList = (ListView) dropdownView.findViewById(R.id.list);
		addressListAdapter = new com.talletia.rdp.adapter.UserNameListAdapter(this, uiHandler, userNames);
		dropdownList.setAdapter(addressListAdapter);
		// Cast to FrameLayout for the dropdown animator, so the main layout's parent must stay a
		// FrameLayout in the layout file.
		rootLayout = (ViewGroup) findViewById(R.id.listMainPageMainRelativeLayout).getParent();
		// rotationX runs from -90 to 0 over 650 ms, swinging the dropdown into view around the
		// pivot set in showDropdown.
		ObjectAnimator anim = new ObjectAnimator();
		anim.setDuration(650);
		anim.setPropertyName("rotationX");
		anim.setFloatValues(-90, 0);
		dropdownAnimator = new DropdownAnimator();
		dropdownAnimator.setContainer((FrameLayout) rootLayout);
		dropdownAnimator.setContent(dropdownView);
		dropdownAnimator.setAnimator(anim);

		netSpeedText = (TextView) findViewById(R.id.netSpeed);
		netSpeedTextAlt = (TextView) findViewById(R.id.netSpeed2);
		smallPersonView = (ImageView) findViewById(R.id.small_person);
		smallPersonViewAlt = (ImageView) findViewById(R.id.small_person2);
		// Both views start 24 dp down, matching the 0 to 24 range of slideAnimator.
		netSpeedText.setTranslationY(24 * density);
		smallPersonView.setTranslationY(24 * density);
		// The casts require both person views to have AnimationDrawable backgrounds; both start
		// looping at once.
		leftPersonAnimation = (AnimationDrawable) smallPersonView.getBackground();
		rightPersonAnimation = (AnimationDrawable) smallPersonViewAlt.getBackground();
		leftPersonAnimation.start();
		rightPersonAnimation.start();

		netCheckLayout1 = (LinearLayout) findViewById(R.id.net_check1);
		netCheckLayout2 = (LinearLayout) findViewById(R.id.net_check2);
		loginLayout = (LinearLayout) findViewById(R.id.loginLayout);
		logoImageView = (ImageView) findViewById(R.id.logo1);
		logoImageViewAlt = (ImageView) findViewById(R.id.logo2);

		loginBgLayout = (FrameLayout) findViewById(R.id.login_bg);

		// initialise cloud views
		cloudView1 = new DynamicWeatherCloudyView(this, R.drawable.cloud01, 550, 40, 50);
		cloudView2 = new DynamicWeatherCloudyView(this, R.drawable.cloud02, 280, 80, 40);
		cloudView3 = new DynamicWeatherCloudyView(this, R.drawable.cloud03, 140, 50, 30);
		loginBgLayout.addView(cloudView1);
		loginBgLayout.addView(cloudView2);
		loginBgLayout.addView(cloudView3);

		nameEdit.setImeListener((Activity) this, (ImeListener) this);
		nameEdit.setTouchListener((Activity) this, (TouchListener) this);
		passwordEdit.setImeListener((Activity) this, (ImeListener) this);
		passwordEdit.setTouchListener((Activity) this, (TouchListener) this);
		// listen password change
		passwordEdit.addTextChangedListener(new PwdTextWatcher(this));
		// irai_vpn true (the default) highlights the outer tile and false highlights the inner
		// one, matching what onClick stores.
		if (prefs.getBoolean("irai_vpn", true)) {
			setNetModeHighlightFlag(false);
				} else {
			setNetModeHighlightFlag(true);
				}
		// Only on the first launch does the address picker open over the screen; the flag is
		// committed right away so later launches skip it.
		if (prefs.getBoolean("isfirstenter", true)) {
			closeDropdownIfOpen();
			showPopupwindow(createAddressPopup());
			prefsEditor.putBoolean("isfirstenter", false);
			prefsEditor.commit();
		}
		dropdownImage.setOnClickListener(new DropdownClickListener(this));
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		
		loginButton.setOnClickListener(new LoginClickListener(this));
		aboutButton.setOnClickListener(new AboutButtonClickListener(this));
		qrcodeButton.setOnClickListener(new QrButtonClickListener(this));
		configButton.setOnClickListener(new ConfigButtonClickListener(this));
		clearInputImage.setOnClickListener(new ClearInputClickListener(this));
		rememberImage.setOnClickListener(new RememberClickListener(this));
		nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		
		loginProgressDialog = new ProgressDialog(this);
		loginProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loginProgressDialog.setMessage(getResources().getString(R.string.logining));
		loginProgressDialog.setIndeterminate(true);
		loginProgressDialog.setCancelable(false);
		// Only an empty stored address opens ConfigActivity on top of this screen; an absent key
		// takes the default and counts as set.
		if ("".equals(prefs.getString("irai_adIp", "irai.example"))) {
			startActivity(new Intent(this, ConfigActivity.class));
		}
		
		// The remembered name comes from remote_name or irai_name depending on entry, and its bean
		// comes from connectionStore.
		if (prefs.getString("entry", "irai").equals("remote")) {
			currentName = prefs.getString("remote_name", "");
		} else {
			currentName = prefs.getString("irai_name", "");
		}
		connectionBean = connectionStore.findByName(currentName);
		rememberFlag = prefs.getBoolean("flagremember", true);
		rememberPasswordFlag = prefs.getBoolean("rememberPasswordFlag", true);
		if (rememberPasswordFlag) {
			rememberImage.setBackgroundResource(R.drawable.login_keyremember);
		} else {
			rememberImage.setBackgroundResource(R.drawable.login_keydefault);
		}
		if (rememberFlag) {
			nameEdit.setText(currentName);
			// The password is restored only with a non-empty name and remembering on; otherwise
			// focus moves to the password field.
			if (currentName.length() > 0 && rememberPasswordFlag) {
				passwordEdit.setText(CredentialUtil.decode(connectionBean.getPassword()));
			} else {
				passwordEdit.requestFocus();
			}
		}

		// first_start defaults to 1, so the default addresses are written once on the first run
		// and the flag is then set to 0.
		if (1 == prefs.getInt("first_start", 1)) {
			prefsEditor.putInt("first_start", 0);
			prefsEditor.putString("irai_adIp", "irai.example");
			prefsEditor.putString("vpn_adIp", "vpn.example");
			prefsEditor.commit();
		}

		// The static flag keeps this launch's value while the stored one is set to false, so an
		// absent key reads true now and false on the next launch.
		com.talletia.rdp.util.Constants.isMessagePush = prefs.getBoolean("isMessagePush", true);
		if (com.talletia.rdp.util.Constants.isMessagePush) {
			prefsEditor = prefs.edit();
			prefsEditor.putBoolean("isMessagePush", false);
			prefsEditor.commit();
		}
		// Created after all views are bound, and onCreate runs before onResume posts
		// speedRefreshTask on this handler.
		uiHandlerStatic = new Handler();
		speedRefreshTask = new SpeedRefreshRunnable(this);

	}

	/**
	 * Unregisters the preference listener, then System.exit(0) ends the whole process.
	 */
	@Override
	protected void onDestroy() {
		prefs.unregisterOnSharedPreferenceChangeListener(prefsChangeListener);
		System.exit(0);
		super.onDestroy();
	}

	/**
	 * Back first closes an open overlay. Otherwise two presses less than 3000 ms apart exit: a
	 * press at 10 000 ms shows exit_hint, and one at 12 000 ms cancels all notifications and
	 * queues ExitRunnable 50 ms later. A press at 14 000 ms instead shows the hint again and
	 * restarts the window. Every key returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			long now = System.currentTimeMillis();
			if (popupView != null && keyCode == KeyEvent.KEYCODE_BACK) {
				rootLayout.removeView(popupView);
				popupView = null;
				popupShowing = false;
			} else if (now - lastBackPressTime < DELAY_MS) {
				NotificationManager manager = (NotificationManager) getSystemService(
						Activity.NOTIFICATION_SERVICE);
				manager.cancelAll();
				// delay remove dialog and exit
				Handler handler = new Handler();
				handler.postDelayed(new ExitRunnable(this), SHORT_DELAY_MS);
			} else {
				lastBackPressTime = now;
				messageHelper.showMessage(R.string.exit_hint, 0);
			}
		}
		return false;
	}

	@Override
	protected void onPause() {
		AppLog.debug(LOG_TAG, "onPause");
		// Clearing resumed and removing the task stop the speed refresh chain, so a showNetSpeed
		// that still arrives afterwards will not repost it.
		resumed = false;
		uiHandlerStatic.removeCallbacks(speedRefreshTask);
		stopWeatherClouds();
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppLog.debug(LOG_TAG, "OnResume");
		resumed = true;
		// The first refresh comes 4 s after resuming. The VPN service is stopped on every resume,
		// and a password that is not remembered is cleared from the field.
		uiHandlerStatic.postDelayed(speedRefreshTask, 4000);
		if (!rememberPasswordFlag) {
			passwordEdit.setText("");
		}
		vpnServiceManager.stop();
		startWeatherClouds();
		if (settingsOpen) {
			hideSettingsPanel();
		}
		super.onResume();
	}

	/**
	 * dismissDropdown and closeDropdown both clear dropdownOpen and reset the arrow; they differ
	 * only in calling dismiss or hide on dropdownAnimator.
	 */
	public void dismissDropdown() {
		dropdownOpen = false;
		dropdownAnimator.dismiss();
		dropdownImage.setImageResource(R.drawable.list_down);
	}

	public void closeDropdown() {
		dropdownOpen = false;
		dropdownAnimator.hide();
		dropdownImage.setImageResource(R.drawable.list_down);
	}

	public void closeDropdownIfOpen() {
		if (dropdownOpen) {
			closeDropdown();
			dropdownImage.setImageResource(R.drawable.list_down);
		}
	}

	/**
	 * The submit listener receives both the text field and the popup view; the close icon gets the
	 * popup view.
	 */
	public View createSuggestPopup() {
		View popupWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_suggest, null);
		EditText et = (EditText) popupWindow.findViewById(R.id.etSuggest);
		ImageView ivClose = (ImageView) popupWindow.findViewById(R.id.ivClose);
		ivClose.setOnClickListener(new SuggestCloseClickListener(this, popupWindow));
		Button btnSubmit = (Button) popupWindow.findViewById(R.id.btnsubmit);
		btnSubmit.setOnClickListener(new SuggestSubmitClickListener(this, et, popupWindow));
		return popupWindow;
	}

	PopupWindow popupWindow;

	/**
	 * Stacks the given view over the whole root FrameLayout, centred, and records it in popupView
	 * so the back key can remove it; the popup animator restarts from 0 on each call.
	 */
	public void showPopupwindow(View vv) {
		popupShowing = true;
		popupView = vv;
		popupInnerView = popupView.findViewById(R.id.popwindow);
		vv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		rootLayout.addView(vv);
		initCloudAnimator();
		popupAnimator.start();
	}

	/**
	 * tempInt keeps the length of the plain version text, so the first span colours the version
	 * and the second colours only the appended update note. A 13-character version text gets one
	 * colour from 0 to 13 and the other from 13 to the end. needUpdate decides which note is
	 * appended and whether the update link is shown.
	 */
	public View createAboutPopup() {
		View popupWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_about, null);
		ImageView closeImage = (ImageView) popupWindow.findViewById(R.id.ivClose);
		TextView weTextView = (TextView) popupWindow.findViewById(R.id.tvVersion);
		TextView enterTextView = (TextView) popupWindow.findViewById(R.id.tventer);
		enterTextView.setText(getResources().getString(R.string.update_dialog_title) + ">>");
		TextView tvSuggest = (TextView) popupWindow.findViewById(R.id.tvsuggest);
		tvSuggest.setText(getResources().getString(R.string.function_suggestion) + ">>");
		RelativeLayout popupLayout = (RelativeLayout) popupWindow.findViewById(R.id.popwindow);
		String copyVersion = getString(R.string.version) + versionInfo.getVersion() + "_" + versionInfo.getBuild();

		int tempInt = copyVersion.length();
		if (needUpdate) {
			copyVersion = copyVersion + com.talletia.mspice.helper.StringResources.getString(R.string.app_need_to_update);
			enterTextView.setVisibility(View.VISIBLE);
		} else {
			copyVersion = copyVersion + com.talletia.mspice.helper.StringResources.getString(R.string.app_no_need_to_update);
			enterTextView.setVisibility(View.GONE);
		}
		// use different color
		SpannableString sp = new SpannableString(copyVersion);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#30afe5"));
		sp.setSpan(colorSpan, 0, tempInt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
		sp.setSpan(colorSpan, tempInt, copyVersion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		weTextView.setText(sp);
		// click
		popupLayout.setOnTouchListener(new AboutTouchListener(this));
		popupWindow.setOnTouchListener(new AboutPopupTouchListener(this, popupWindow));
		closeImage.setOnClickListener(new AboutCloseClickListener(this, popupWindow));
		enterTextView.setOnClickListener(new AboutUpdateClickListener(this));
		tvSuggest.setOnClickListener(new AboutSuggestClickListener(this, popupWindow));
		return popupWindow;
	}

	/**
	 * Counts from 100 down to 0 over 400 ms, so start runs toward 0 and reverse runs back toward
	 * 100; setNetModeHighlight uses both directions.
	 */
	public void initSwitchAnimator() {
		if (switchAnimator == null) {
			switchAnimator = ValueAnimator.ofInt(100, 0);
			switchAnimator.setDuration(400);
			switchAnimator.addUpdateListener(new SwitchUpdateListener(this));
		}
	}
}
