package com.talletia.rdp.view;

import android.view.View;

/**
 * The close button hides the about view.
 */
class PopAboutCloseClickListener implements View.OnClickListener {

	final PopAboutView view;

	PopAboutCloseClickListener(PopAboutView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.setVisibility(View.GONE);
	}
}
