/*
 * Forwards every text change reported by the view straight to the activity's setMessage, the same
 * entry point the back button uses.
 */
package com.talletia.ispace.ui;

import com.talletia.mspice.view.TextChangeListener;

class SpaceListCallbackListener implements TextChangeListener {
	final SpaceListActivity activity;
	
	SpaceListCallbackListener(SpaceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(String text) {
		activity.setMessage(text);
	}
}
