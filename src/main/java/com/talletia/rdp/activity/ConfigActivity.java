/*
 * Presents the connection settings screen: an iRAI address field, a VPN address field, an
 * inside/outside VPN choice and three resolution buttons, all seeded from the "zte_remote"
 * preferences in onCreate. Each address field has a drop-down history. The history entries are
 * stored in the same preferences as a count plus indexed keys. They are loaded into an in-memory
 * list and shown through an adapter inside a PopupWindow. Both popups are built on the first
 * window-focus callback rather than in onCreate, because they take their width from the input
 * fields, and that width is only known after layout. Row picks and deletions in the iRAI popup
 * come back as messages to handleMessage, which updates the field or the list.
 */
package com.talletia.rdp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zhejiang.mobile.R;
import com.talletia.rdp.adapter.AddressListAdapter;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Acts as the Handler.Callback for the iRAI history handler, so clicks in that list arrive in
 * handleMessage on the main thread.
 */
public class ConfigActivity extends Activity implements Handler.Callback {

	public EditText iraiIpEditText;
	public EditText vpnIpEditText;
	public RelativeLayout vpnIpLabelLayout;
	public RelativeLayout configLabelLayout;

	private Button positiveButton;
	private Button negativeButton;
	private Button iraiDialogButton;
	private Button vpnDialogButton;
	private Button rememberVpnButton;

	RadioGroup vpnRadioGroup;
	private RadioButton vpnOutRadio;
	private RadioButton vpnInRadio;


	Button resolution100Button;
	Button resolution75Button;
	Button resolution50Button;
	private WindowManager windowManager;
	int resolution;
	int screenWidth;
	int screenHeight;

	/**
	 * Mirrors the "irai_vpn" preference, read in onCreate with a default of true; true shows the
	 * VPN address row and checks the outside radio.
	 */
	public boolean useIraiVpn = false;

	// PopupWindow for iRAI list
	private EditText iraiIpAnchor;
	private int iraiWidth;
	private ImageView iraiSelectView;
	private Handler iraiHandler;
	private PopupWindow iraiPopup = null;
	AddressListAdapter iraiAdapter = null;
	/**
	 * Refilled in place by loadIraiList, edited by handleMessage and written back by saveIraiList.
	 */
	ArrayList<String> iraiList = new ArrayList<String>();
	private ListView iraiListView = null;
	/**
	 * Set after the first initIraiViews call so the focus callback builds the popup only once.
	 */
	boolean iraiReady = false;
	// PopupWindow for VPN list
	private EditText vpnIpInput;
	private int vpnIpWidth;
	ImageView vpnSelectView;
	SharedPreferences prefs;
	private Handler vpnHandler;
	private PopupWindow vpnPopup = null;
	AddressListAdapter vpnAdapter = null;
	ArrayList<String> vpnList = new ArrayList<String>();
	private ListView vpnListView = null;
	boolean vpnReady = false;

	public static boolean isValidIpv4(String addr) {
		boolean result = false;
		if (addr == null || addr.equals("")) {
			return false;
		}
		String address = addr.trim();
		char[] chars = address.toCharArray();
		int count = 0;
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			if (!Character.isDigit(c) && c != '.' && c != ' ') {
				return false;
			}
			if (c == '.') {
				count++;
			}
		}


		if (count != 3) {
			return false;
		}


		// A leading or trailing dot would leave an empty part, which StringTokenizer silently
		// drops.
		if (address.startsWith(".") || address.endsWith(".")) {
			return false;
		}

		StringTokenizer tokenizer = new StringTokenizer(address, ".");
		int countTokens = tokenizer.countTokens();
		// StringTokenizer skips empty tokens, so "1..2.3" passes the three-dot check but yields
		// only three tokens and fails here.
		if (countTokens != 4) {
			return false;
		}
		try {

			String one = tokenizer.nextToken();
			String two = tokenizer.nextToken();
			String three = tokenizer.nextToken();
			String four = tokenizer.nextToken();
			// Remove space then trim space on both sides.
			int o = Integer.parseInt(one.replace(" ", "").trim());
			int t = Integer.parseInt(two.replace(" ", "").trim());
			int th = Integer.parseInt(three.replace(" ", "").trim());
			int fo = Integer.parseInt(four.replace(" ", "").trim());

			if (o > 0 && o != 127 && o < 224 && t >= 0 && t <= 255 && th >= 0
					&& th <= 255 && fo > 0 && fo <= 255) {
				result = true;
			}
		} catch (Exception e) {
		}

		return result;
	}

	final boolean isIpCandidate(String mKey) {
		// IP length > 6
		if (mKey.length() > 6) {
			// Contains '.' and is ip
			if (mKey.contains(".") && isValidIpv4(mKey)) {
				return true;
			}
		}

		return false;
	}

	// Init user interface.
	private void initIraiViews() {
		// Built with this activity as its callback, so messages sent through it reach
		// handleMessage.
		iraiHandler = new Handler(this);
		iraiIpAnchor = (EditText) findViewById(R.id.config_iraiip_et);
		iraiSelectView = (ImageView) findViewById(R.id.btn_select_irai);
		// iraiWidth adjust by iraiIpAnchor width.
		iraiWidth = iraiIpAnchor.getWidth();

		iraiSelectView.setOnClickListener(new IraiSelectClickListener(this));

		// Must follow the width read above, since the popup is created with that width.
		initIraiPopup();
	}

	/**
	 * Inflates the list layout without a parent, fills it from preferences and wraps it in a
	 * focusable popup as wide as the iRAI field and as tall as its content.
	 */
	private void initIraiPopup() {
		// Load iRAI IP history from preference.
		loadIraiList();

		// Init LayoutInflater with irai option layout.
		LayoutInflater infl = getLayoutInflater();
		View v = infl.inflate(R.layout.irai_options, null);

		iraiListView = (ListView) v.findViewById(R.id.list_irai);
		iraiAdapter = new AddressListAdapter(this, iraiHandler, iraiList);
		// Init the address list, set address list adapter
		iraiListView.setAdapter(iraiAdapter);
		// The iraiWidth adjust by iraiIpAnchor width.
		iraiPopup = new PopupWindow(v, (int) iraiWidth, LayoutParams.WRAP_CONTENT, true);
		iraiPopup.setOutsideTouchable(true);
		// The background drawable is what lets a touch outside the focusable popup dismiss it.
		iraiPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Relies on vpnSelectView having been looked up in onCreate. Messages from the VPN list go to
	 * VpnMessageHandler, not to handleMessage.
	 */
	private void initVpnViews() {
		vpnHandler = new VpnMessageHandler(this);
		// Match login_config layout by id
		vpnIpInput = (EditText) findViewById(R.id.config_vpnip_et);
		vpnIpWidth = vpnIpInput.getWidth();

		vpnSelectView.setOnClickListener(new VpnSelectClickListener(this));
		initVpnPopup();
	}

	private void initVpnPopup() {

		// Load VPN history and set adapter.
		loadVpnList();

		// Init LayoutInflater with vpn option layout.
		LayoutInflater infl = getLayoutInflater();
		View v = infl.inflate(R.layout.vpn_options, null);

		vpnListView = (ListView) v.findViewById(R.id.list_vpn);
		vpnAdapter = new AddressListAdapter(this, vpnHandler, vpnList);
		// Init the address list, set address list adapter
		vpnListView.setAdapter(vpnAdapter);
		vpnPopup = new PopupWindow(v, vpnIpWidth, LayoutParams.WRAP_CONTENT,
				true);
		vpnPopup.setOutsideTouchable(true);
		vpnPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Reads "iRAI_Num" (0 when absent), then keys "iRAI_0" up to one below that count; a missing
	 * key adds null. Keys at or above the count are never read, so entries left over from a longer
	 * list stay hidden.
	 */
	public void loadIraiList() {
		SharedPreferences pref = getSharedPreferences("zte_remote", Context.MODE_PRIVATE);
		iraiList.clear();
		int nSize = pref.getInt("iRAI_Num", 0);
		for (int i = 0; i < nSize; i++) {
			iraiList.add(pref.getString("iRAI_" + i, null));
		}
	}

	/**
	 * Save iraiList to shared preference.
	 */
	public void saveIraiList() {
		SharedPreferences pref = getSharedPreferences("zte_remote",
				Context.MODE_PRIVATE);
		Editor edit = pref.edit();
		// Stores the count that loadIraiList uses as its loop bound; all edits land together on
		// commit.
		edit.putInt("iRAI_Num", iraiList.size());
		// Remove older iRAI IP and add latest iRAI IP.
		for (int i = 0; i < iraiList.size(); i++) {
			edit.remove("iRAI_" + i);
			edit.putString("iRAI_" + i, iraiList.get(i));
		}
		// commit writes synchronously on the calling thread.
		edit.commit();
	}

	/**
	 * Show iraiList popupwindow as drop down list.
	 */
	public void showIraiPopup() {
		// The -3 vertical offset pulls the list up three pixels so it overlaps the field's bottom
		// edge.
		iraiPopup.showAsDropDown(iraiIpAnchor, 0, -3);
	}

	public void dismissIraiPopup() {
		iraiPopup.dismiss();
	}

	/**
	 * Same scheme as the iRAI history, under the "VPN_Num" count and "VPN_" indexed keys.
	 */
	public void loadVpnList() {
		SharedPreferences pref = getSharedPreferences("zte_remote", Context.MODE_PRIVATE);
		vpnList.clear();
		int vpnSize = pref.getInt("VPN_Num", 0);
		for (int i = 0; i < vpnSize; i++) {
			vpnList.add(pref.getString("VPN_" + i, null));
		}
	}

	/**
	 * Mirrors saveIraiList for the VPN history.
	 */
	public void saveVpnList() {
		SharedPreferences pref = getSharedPreferences("zte_remote",
				Context.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putInt("VPN_Num", vpnList.size());
		for (int i = 0; i < vpnList.size(); i++) {
			edit.remove("VPN_" + i);
			edit.putString("VPN_" + i, vpnList.get(i));
		}
		edit.commit();
	}

	public void showVpnPopup() {
		vpnPopup.showAsDropDown(vpnIpInput, 0, -3);
	}

	public void dismissVpnPopup() {
		vpnPopup.dismiss();
	}

	@Override
	public boolean handleMessage(Message msg) {
		Bundle data = msg.getData();
		switch (msg.what) {
		case 1:
			int selIndex = data.getInt("selIndex");
			iraiIpEditText.setText(iraiList.get(selIndex));
			dismissIraiPopup();
			break;
		case 2:
			int delIndex = data.getInt("delIndex");
			iraiList.remove(delIndex);
			iraiAdapter.notifyDataSetChanged();
			break;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_config);

		// The history helpers open the same "zte_remote" file again on each call rather than using
		// this field.
		prefs = getSharedPreferences("zte_remote", Context.MODE_PRIVATE);
		// Defaults to true, so with no saved value the VPN row is shown and the outside option is
		// checked.
		useIraiVpn = prefs.getBoolean("irai_vpn", true);

		iraiIpEditText = (EditText) findViewById(R.id.config_iraiip_et);
		vpnIpEditText = (EditText) findViewById(R.id.config_vpnip_et);
		vpnIpLabelLayout = (RelativeLayout) findViewById(R.id.config_vpnIp_label_rl);

		boolean isDebug = prefs.getBoolean("debug", false);
		String entry = prefs.getString("entry", "");
		String iRAI_adIp = prefs.getString("irai_adIp", "remote.example");
		// Rebuilds the iRAI text with flag prefixes: "D" when debug is on and "R" when entry is
		// "remote". With both set and no saved address the field shows "DRremote.example"; with
		// neither set it shows "remote.example".
		String gotoIP = (isDebug ? "D" : "") + "" + ((entry.equals("remote")) ? "R" : "") + iRAI_adIp;
		iraiIpEditText.setText(gotoIP);

		String VPN_adIp = prefs.getString("vpn_adIp", "remote.example");
		vpnIpEditText.setText(VPN_adIp);
		
		
		rememberVpnButton = (Button) findViewById(R.id.irai_dialog_remmber_vpn);
		positiveButton = (Button) findViewById(R.id.positiveButton);
		negativeButton = (Button) findViewById(R.id.negativeButton);
		vpnRadioGroup = (RadioGroup) findViewById(R.id.vpnRadioGroup);
		vpnInRadio = (RadioButton) findViewById(R.id.vpnRaidoIn);
		vpnOutRadio = (RadioButton) findViewById(R.id.vpnRaidoOut);
		vpnSelectView = (ImageView) findViewById(R.id.btn_select_vpn);

		// The VPN label, field and history button are hidden or shown together so the row never
		// appears half visible.
		if (!useIraiVpn) {
			vpnRadioGroup.check(vpnInRadio.getId());
			vpnIpLabelLayout.setVisibility(View.GONE);
			vpnIpEditText.setVisibility(View.GONE);
			vpnSelectView.setVisibility(View.GONE);
		} else {
			vpnRadioGroup.check(vpnOutRadio.getId());
			vpnIpLabelLayout.setVisibility(View.VISIBLE);
			vpnIpEditText.setVisibility(View.VISIBLE);
			vpnSelectView.setVisibility(View.VISIBLE);
		}


		
		// Init windowmanager object to get the screenWidth and screenHeight.
		windowManager = getWindowManager();
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();


		// Init resolution and bind click listener.
		resolution100Button = (Button) findViewById(R.id.resolutionButton100);
		resolution75Button = (Button) findViewById(R.id.resolutionButton75);
		resolution50Button = (Button) findViewById(R.id.resolutionButton50);

		// The value is fixed at 50 here, so the chain below highlights only the 50% button.
		resolution = 50;

		if (resolution > 100) {
			resolution100Button.setBackgroundResource(R.drawable.resolution_press);
			resolution75Button.setBackgroundResource(R.drawable.resolution);
			resolution50Button.setBackgroundResource(R.drawable.resolution);
			
		} else if (resolution == 100) {
			resolution100Button.setBackgroundResource(R.drawable.resolution);
			resolution75Button.setBackgroundResource(R.drawable.resolution_press);
			resolution50Button.setBackgroundResource(R.drawable.resolution);
			
		} else if (resolution == 50) {
			resolution100Button.setBackgroundResource(R.drawable.resolution);
			resolution75Button.setBackgroundResource(R.drawable.resolution);
			resolution50Button.setBackgroundResource(R.drawable.resolution_press);
			
		} else if (resolution == 75) {
			resolution100Button.setBackgroundResource(R.drawable.resolution);
			resolution75Button.setBackgroundResource(R.drawable.resolution_press);
			resolution50Button.setBackgroundResource(R.drawable.resolution);
			Log.d("ERROR","--- resolutionValue is = 75 ---");
			
		}

		resolution100Button.setOnClickListener(new Resolution100ClickListener(this));
		resolution75Button.setOnClickListener(new Resolution75ClickListener(this));
		resolution50Button.setOnClickListener(new Resolution50ClickListener(this));
		
		positiveButton.setOnClickListener(new PositiveClickListener(this));
		negativeButton.setOnClickListener(new NegativeClickListener(this));
		vpnOutRadio.setOnClickListener(new VpnOutCheckListener(this));
		vpnInRadio.setOnClickListener(new VpnInCheckListener(this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		while (!iraiReady) {
			initIraiViews();
			iraiReady = true;
		}

		while (!vpnReady) {
			initVpnViews();
			vpnReady = true;
		}
	}
}
