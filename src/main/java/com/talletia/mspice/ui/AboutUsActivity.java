/*
 * About screen that shows the latest version reported by UpdateManager, a device id label from
 * NetworkInfoHelper and a title. onCreate runs in a fixed order: it removes the title bar before
 * setContentView, then getHandler looks up and fills the views, then onFinish attaches this
 * activity as the click listener, and finally it starts an update check that reports to
 * AboutUsUpdateCallback. The update button opens the download URL, and the back button exits
 * through exitApp.
 */
package com.talletia.mspice.ui;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.UpdateCallback;
import com.talletia.mspice.UpdateManager;
import com.talletia.mspice.util.NetworkInfoHelper;

public class AboutUsActivity extends ABinderActivity implements
		View.OnClickListener {
	public static final String TAG = AboutUsActivity.class
			.getSimpleName();

	private TextView titleTextView;
	private TextView versionTextView;
	Button updateButton;
	private ImageButton backButton;
	private UpdateCallback listener;
	private TextView macLabelView;

	public void getHandler() {
		// Works only after setContentView; before that, findViewById returns null and the setText
		// calls below would throw.
		versionTextView = (TextView) findViewById(R.id.ver_values_tv);
		updateButton = (Button) findViewById(R.id.update_now_bt);
		titleTextView = (TextView) findViewById(R.id.title_tv);
		macLabelView = (TextView) findViewById(R.id.mac_label);
		
		NetworkInfoHelper mNetworkInfoHelper = new NetworkInfoHelper();
		macLabelView.setText(getResources().getString(R.string.about_us_mac) + mNetworkInfoHelper.getDeviceId());
		titleTextView.setText(getResources().getString(R.string.about_us));
		backButton = (ImageButton) findViewById(R.id.title_left_btn);
		versionTextView.setText(UpdateManager.getInstance()
				.getLatestVersion());
	}

	@Override
	public void onComponentAttached(ComponentName name) {
	}

	public void onFinish() {
		// Needs getHandler to have run first, or both buttons are still null.
		updateButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onComponentDetached(ComponentName name) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_now_bt:
			UpdateManager.getInstance().openDownloadUrl(this);

			break;

		case R.id.title_left_btn:
			// There is no break here, so control falls into default, which only breaks.
			exitApp();

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_us);

		getHandler();
		onFinish();

		listener = new AboutUsUpdateCallback(this);
		UpdateManager.getInstance().checkUpdate(this, listener);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
