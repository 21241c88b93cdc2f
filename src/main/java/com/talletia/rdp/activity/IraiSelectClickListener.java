/*
 * Config screen click handler that only asks the activity to show its iRAI address popup.
 */
package com.talletia.rdp.activity;

import android.view.View;

class IraiSelectClickListener implements View.OnClickListener {

	final ConfigActivity activity;

	IraiSelectClickListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showIraiPopup();
	}
}
