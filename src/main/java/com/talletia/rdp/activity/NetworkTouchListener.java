package com.talletia.rdp.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the network panel itself stay in it.
 */
class NetworkTouchListener implements View.OnTouchListener {

	final RemoteDeskActivity activity;

	NetworkTouchListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
