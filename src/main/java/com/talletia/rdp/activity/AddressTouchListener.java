package com.talletia.rdp.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the address panel itself stay in it.
 */
class AddressTouchListener implements View.OnTouchListener {

	final RemoteDeskActivity activity;

	AddressTouchListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
