/*
 * Screen that shows all addresses in a grid through CityAdapter. onCreate sets the AppConfig base
 * URL from the app's simple name, picks the pad or phone layout and orientation, and sets the
 * title. It hides the back button when the activity was started without extras, shows the progress
 * bar and wires the item and confirm listeners. It then loads every address through
 * AppConstants.loadAllAddresses, reporting to ZJProgressCallback.
 */
package com.talletia.mspice.ui;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.adapter.CityAdapter;
import com.talletia.mspice.util.AppConstants;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.util.ListCallback;

public class AddressIpZJActivity extends ABinderActivity {


	GridView gridView;
	CityAdapter adapter;
	AppConfig configHelper;

	@Override
	public void onComponentAttached(ComponentName name) {

	}

	@Override
	public void onComponentDetached(ComponentName name) {
		
	}

	private ListCallback loadCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configHelper = new AppConfig();
		// Set first, the same way as on the other address screens.
		configHelper.setBaseUrl(configHelper.getAppSimpleName());
		if (DeviceUtils.isPad(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setContentView(R.layout.popupwindow_configaddress_pad);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.popupwindow_configaddress);
		}

		
		gridView = (GridView) findViewById(R.id.addresslayout);
		adapter = new CityAdapter(this);
		gridView.setAdapter(adapter);
		TextView center = (TextView) findViewById(R.id.title_tv);
		center.setText(R.string.config_address);
		ImageButton rightBack = (ImageButton) findViewById(R.id.title_left_btn);
		if (this.getIntent().getExtras() == null) {
			// Without extras the button is hidden but still gets its listener below.
			rightBack.setVisibility(View.GONE);
		}
		rightBack.setOnClickListener(new ZJRefreshClickListener(this));

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(ProgressBar.VISIBLE);
		// The callback is given the progress bar that was just made visible.
		this.loadCallback = new ZJProgressCallback(this,
				progressBar);

		TextView confirm = (TextView) findViewById(R.id.confirm);

		gridView.setOnItemClickListener(new ZJItemClickListener(this));

		
		confirm.setOnClickListener(new ZJConnectClickListener(this));
		
		// Loading starts only after the adapter and all listeners are in place.
		AppConstants.loadAllAddresses(this, loadCallback);


	}


}
