/*
 * Config screen cancel button: it finishes the activity without writing any of the edited
 * settings.
 */
package com.talletia.rdp.activity;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {

	final ConfigActivity activity;

	NegativeClickListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
