package com.talletia.rdp.activity;

import android.view.View;
import android.widget.EditText;

/**
 * Submit of the suggestion popup: a non-empty text closes the popup and a thanks dialog shows (nothing is sent).
 */
class SuggestSubmitClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;
	final EditText text;
	final View popup;

	SuggestSubmitClickListener(RemoteDeskActivity activity, EditText text, View popup) {
		this.activity = activity;
		this.text = text;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		String suggestion = text.getText().toString().trim();
		if (suggestion.length() == 0) {
			return;
		}
		activity.rootLayout.removeView(popup);
		activity.popupView = null;
		activity.popupShowing = false;
		activity.showThanksDialog();
	}
}
