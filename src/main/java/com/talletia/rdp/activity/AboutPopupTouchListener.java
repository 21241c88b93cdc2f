package com.talletia.rdp.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the empty space around the about panel closes the popup.
 */
class AboutPopupTouchListener implements View.OnTouchListener {

	final RemoteDeskActivity activity;
	final View popup;

	AboutPopupTouchListener(RemoteDeskActivity activity, View popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.rootLayout.removeView(popup);
			activity.popupView = null;
			activity.popupShowing = false;
		}
		return true;
	}
}
