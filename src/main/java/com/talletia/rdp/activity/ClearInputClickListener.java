/*
 * Click handler that empties the activity's nameEdit field.
 */
package com.talletia.rdp.activity;

import android.view.View;

/**
 * Clear mark of the name field.
 */
class ClearInputClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	ClearInputClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sets empty text rather than null; text watchers on the field see this change.
		activity.nameEdit.setText("");
	}
}
