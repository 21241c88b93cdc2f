package com.talletia.rdp.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the empty space around the qr panel closes the popup.
 */
class QrPopupTouchListener implements View.OnTouchListener {

	final RemoteDeskActivity activity;
	final View popup;

	QrPopupTouchListener(RemoteDeskActivity activity, View popup) {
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
