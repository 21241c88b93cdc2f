/*
 * Click handler that closes the given file home page activity by calling its finish method.
 */
package com.talletia.ispace.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FileHomePageActivity activity;

	BackClickListener(FileHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
