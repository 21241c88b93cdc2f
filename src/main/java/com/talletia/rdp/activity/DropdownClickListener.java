package com.talletia.rdp.activity;

import android.view.View;

/**
 * Arrow of the name field: opens or closes the stored names.
 */
class DropdownClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	DropdownClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dropdownOpen) {
			activity.closeDropdown();
		} else {
			activity.showDropdown();
		}
	}
}
