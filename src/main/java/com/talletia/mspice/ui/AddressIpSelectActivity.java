/*
 * Entry screen for a server address, with an address field, a help button and a confirm button.
 * onCreate sets the AppConfig base URL, picks the pad or phone layout and orientation, and builds
 * the help popup. On phones the confirm button starts hidden, but launch extras with a
 * "simplename" value prefill the field and reveal it on any device. listIntent targets
 * AddressIpListActivity and is built for the click listeners; the help popup is opened by
 * listeners through showHelpPopupFor.
 */
package com.talletia.mspice.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.util.DeviceUtils;

public class AddressIpSelectActivity extends ABinderActivity {

	EditText addressEdit;
	Intent listIntent;
	private ImageView helpButton;
	private TextView confirmButton;
	private View helpView;
	private PopupWindow helpPopup;
	AppConfig configHelper;

	private void getHandler() {
		// Runs after the view lookups in onCreate; without extras the field and button keep their
		// layout state.
		if (this.getIntent().getExtras() != null) {
			addressEdit
					.setText(this.getIntent().getExtras().getString("simplename"));
			// Reveals the button even on phones, where onCreate had hidden it.
			confirmButton.setVisibility(View.VISIBLE);
		}
	}

	private void showHelpPopup(View anchor) {
		int windowPos[] = new int[2];
		// Same placement as the list screen: right edges aligned, 10 px below the anchor.
		anchor.getLocationOnScreen(windowPos);
		int offsetX = windowPos[0];
		int offsetY = windowPos[1];

		// show popup
		helpPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX
				+ anchor.getWidth() - helpPopup.getWidth(), offsetY
				+ anchor.getHeight() + 10);

	}

	// lets the listener classes of this package open the help popup
	static void showHelpPopupFor(AddressIpSelectActivity activity, View anchor) {
		activity.showHelpPopup(anchor);
	}

	private void onFinish() {

		// Builds the popup from inflated layouts only, so it can run before the view lookups in
		// onCreate.
		if (DeviceUtils.isPad(this)) {
			helpView = LayoutInflater.from(this).inflate(
					R.layout.address_ip_help_pad, null);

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
		helpPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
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
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (DeviceUtils.isPad(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setContentView(R.layout.address_ip_main_pad);

		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.address_ip_main);
		}
		onFinish();
		addressEdit = (EditText) findViewById(R.id.address_ip_text);
		helpButton = (ImageView) findViewById(R.id.address_ip_help);
		confirmButton = (TextView) findViewById(R.id.address_ip_confirm);
		// On pads the button keeps its layout visibility.
		if (!DeviceUtils.isPad(this)) {
			confirmButton.setVisibility(View.GONE);
		}
		getHandler();

		listIntent = new Intent(this, AddressIpListActivity.class);

		addressEdit.setOnClickListener(new StartIntentClickListener(this));

		helpButton.setOnClickListener(new SelectAddressClickListener(this));

		confirmButton.setOnClickListener(new ConnectAddressListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
