/*
 * Click handler that closes the picture home page activity by calling its finish method.
 */
package com.talletia.ispace.ui;

import android.view.View;

class PicBackClickListener implements View.OnClickListener {
	final PicHomePageActivity activity;

	PicBackClickListener(PicHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
