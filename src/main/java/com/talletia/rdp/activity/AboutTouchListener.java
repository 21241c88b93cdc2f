package com.talletia.rdp.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the about panel itself stay in it.
 */
class AboutTouchListener implements View.OnTouchListener {

	final RemoteDeskActivity activity;

	AboutTouchListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
