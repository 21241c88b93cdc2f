/*
 * Click handler with an empty body, so clicks on its view cause no action.
 */
package com.talletia.ispace.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final UploadActivity activity;

	EmptyClickListener(UploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
