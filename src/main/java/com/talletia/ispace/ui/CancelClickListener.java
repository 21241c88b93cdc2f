/*
 * Click handler that closes the directory creation screen by calling finish on its activity.
 */
package com.talletia.ispace.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final CreatDirectoryActivity activity;

	CancelClickListener(CreatDirectoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
