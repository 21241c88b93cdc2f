package com.talletia.rdp.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the page closes the name list.
 */
class ScrollTouchListener implements View.OnTouchListener {

	final RemoteDeskActivity activity;

	ScrollTouchListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.closeDropdownIfOpen();
		return false;
	}
}
