package com.talletia.rdp.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the about window hides the about view.
 */
class PopAboutContentTouchListener implements View.OnTouchListener {

	final PopAboutView view;

	PopAboutContentTouchListener(PopAboutView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		view.setVisibility(View.GONE);
		return true;
	}
}
