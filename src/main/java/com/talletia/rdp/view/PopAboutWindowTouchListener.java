package com.talletia.rdp.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches inside the about window are kept there, so they don't reach the content behind it.
 */
class PopAboutWindowTouchListener implements View.OnTouchListener {

	final PopAboutView view;

	PopAboutWindowTouchListener(PopAboutView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
