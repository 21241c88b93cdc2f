package com.talletia.rdp.activity;

import android.view.View;

/**
 * The clear mark shows while the name field has focus and text.
 */
class NameFocusListener implements View.OnFocusChangeListener {

	final RemoteDeskActivity activity;

	NameFocusListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean show = hasFocus && activity.nameEdit.getText().length() > 0;
		activity.clearInputImage.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
