package com.talletia.rdp.activity;

import android.content.SharedPreferences;
import android.view.View;

/** Last guide page: marks the guide as seen and starts the login screen. */
class GuideDoneListener implements View.OnClickListener {
	private final WelcomeActivity activity;
	private final SharedPreferences spf;

	GuideDoneListener(WelcomeActivity activity, SharedPreferences spf) {
		this.activity = activity;
		this.spf = spf;
	}

	@Override
	public void onClick(View v) {
		spf.edit().putBoolean("isfirstenter", false).commit();
		activity.pager.setVisibility(View.GONE);
		activity.indexView.setVisibility(View.GONE);
		activity.startRemoteDesk();
	}
}
