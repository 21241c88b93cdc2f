/*
 * Watches the password field and closes the name list after every edit; the other two callbacks do
 * nothing.
 */
package com.talletia.rdp.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing a password closes the name list.
 */
class PwdTextWatcher implements TextWatcher {

	final RemoteDeskActivity activity;

	PwdTextWatcher(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This also runs after changes made from code, such as setText, so filling the password
		// that way closes the list too.
		activity.closeDropdownIfOpen();
	}
}
