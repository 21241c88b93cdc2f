/*
 * Address search screen. onCreate sets the AppConfig base URL from the app's simple name, then
 * picks a pad layout (landscape, GridView) or a phone layout (portrait, ListView). It fills the
 * search box with the address title, builds the help popup and wires an AddressIpAdapter and
 * listener classes for the list, buttons and text. Loading starts last, through
 * AppConstants.loadAddresses with an AddressIpListCallback that holds the progress bar. The help
 * popup is opened by listeners through showHelpPopupFor.
 */
package com.talletia.mspice.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.adapter.AddressIpAdapter;
import com.talletia.mspice.util.AppConstants;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.util.ListCallback;

public class AddressIpListActivity extends ABinderActivity {
	
	EditText searchEdit;
	/**
	 * Declared as AbsListView so it can hold either the GridView (pad) or the ListView (phone).
	 */
	AbsListView listView;
	AddressIpAdapter adapter;
	ImageView leftButton;
	private View helpView;
	private PopupWindow helpPopup;
	private ImageView helpButton;
	private ImageView deleteButton;
	public String addressTitle;
	/**
	 * Static, and overwritten each time any instance runs onCreate.
	 */
	public static String newAddressTitle;
	ListCallback loadCallback;
	Context context;
	AppConfig configHelper;

	private void getHandler() {
		// Both branches differ only in the inflated layout; either way the popup is fixed at 680
		// px wide.
		if (DeviceUtils.isPad(this)) {
			helpView = LayoutInflater.from(this).inflate(
					R.layout.address_ip_help_pad, null);

			// -2 is WRAP_CONTENT for both sizes, and true makes the popup focusable.
			helpPopup = new PopupWindow(helpView, -2, -2, true);
			helpPopup.setWidth(680);
		} else {
			helpView = LayoutInflater.from(this).inflate(
					R.layout.address_ip_help, null);
			helpPopup = new PopupWindow(helpView, -2, -2, true);
			helpPopup.setWidth(680);

		}
		helpPopup.setOutsideTouchable(true);
		helpPopup.setFocusable(true);
		// The transparent background is what lets outside touches dismiss the popup.
		helpPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));

	}

	private void showHelpPopup(View anchor) {
		int windowPos[] = new int[2];
		// Aligns the popup's right edge with the anchor's right edge, 10 px below it: anchor at
		// x=600, width 80 gives x = 600 + 80 - 680 = 0.
		anchor.getLocationOnScreen(windowPos);
		int offsetX = windowPos[0];
		int offsetY = windowPos[1];

		// show popup
		helpPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX
				+ anchor.getWidth() - helpPopup.getWidth(), offsetY
				+ anchor.getHeight() + 10);

	}

	// lets the listener classes of this package open the help popup
	static void showHelpPopupFor(AddressIpListActivity activity, View anchor) {
		activity.showHelpPopup(anchor);
	}

	@Override
	public void onComponentAttached(ComponentName name) {
	}

	@Override
	public void onComponentDetached(ComponentName name) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configHelper = new AppConfig();
		configHelper.setBaseUrl(configHelper.getAppSimpleName());
		context = this;
		addressTitle = context.getString(R.string.address_ip);
		newAddressTitle = context.getString(R.string.newaddress_ip);
		// The soft keyboard is shown when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		if (DeviceUtils.isPad(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setContentView(R.layout.address_ip_search_pad);
			listView = (GridView) findViewById(R.id.address_ip_list);

		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.address_ip_search);
			listView = (ListView) findViewById(R.id.address_ip_list);

		}
		helpButton = (ImageView) findViewById(R.id.address_ip_help);
		leftButton = (ImageView) findViewById(R.id.address_ip_left_btn);
		searchEdit = (EditText) findViewById(R.id.address_ip_text);
		searchEdit.setText(addressTitle);
		searchEdit.setFocusable(true);
		deleteButton = (ImageView) findViewById(R.id.address_ip_delete);

		// Must run before any help click, since showHelpPopup uses helpPopup.
		getHandler();
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		// Visible while addresses load; the load callback is given this bar.
		progressBar.setVisibility(ProgressBar.VISIBLE);
		this.adapter = new AddressIpAdapter(this);
		listView.setAdapter(adapter);

		leftButton.setOnClickListener(new AddressIpHideKeyboardListener(this));

		helpButton.setOnClickListener(new AddressIpClickListener(this));

		loadCallback = new AddressIpListCallback(this, progressBar);

		listView.setOnItemClickListener(new AddressItemClickListener(this));

		listView.setOnItemLongClickListener(new AddressItemLongClickListener(
				this));

		deleteButton.setOnClickListener(new ClearAddressInputListener(this));

		searchEdit.addTextChangedListener(new AddressTextWatcher(this));

		// Started only after the adapter and listeners are attached.
		AppConstants.loadAddresses(context, addressTitle, loadCallback);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
