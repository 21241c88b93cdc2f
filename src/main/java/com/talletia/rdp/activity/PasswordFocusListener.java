package com.talletia.rdp.activity;

import android.view.View;

/**
 * The password field taking focus closes the name list and hides the clear mark.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

	final RemoteDeskActivity activity;

	PasswordFocusListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.closeDropdownIfOpen();
			activity.clearInputImage.setVisibility(View.GONE);
		}
	}
}
