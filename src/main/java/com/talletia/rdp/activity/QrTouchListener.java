package com.talletia.rdp.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the qr panel itself stay in it.
 */
class QrTouchListener implements View.OnTouchListener {

	final RemoteDeskActivity activity;

	QrTouchListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
