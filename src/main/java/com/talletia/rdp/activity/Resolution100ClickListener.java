/*
 * Config screen handler that sets resolution to 100, resets all three resolution buttons to the
 * plain drawable, and then marks the clicked view pressed.
 */
package com.talletia.rdp.activity;

import android.view.View;

import com.zhejiang.mobile.R;

class Resolution100ClickListener implements View.OnClickListener {

	final ConfigActivity activity;

	Resolution100ClickListener(ConfigActivity activity) {
		this.activity = activity;
	}

	/**
	 * Picks resolution 100; only its button shows pressed.
	 */
	@Override
	public void onClick(View v) {
		activity.resolution = 100;
		activity.resolution100Button.setBackgroundResource(R.drawable.resolution);
		activity.resolution75Button.setBackgroundResource(R.drawable.resolution);
		activity.resolution50Button.setBackgroundResource(R.drawable.resolution);
		// This marks v, the view the listener is attached to, so the pressed look follows
		// whichever button carries this listener.
		v.setBackgroundResource(R.drawable.resolution_press);
	}
}
