/*
 * Closes the space list screen on click by finishing the activity, with no other state change.
 */
package com.talletia.ispace.ui;

import android.view.View;

class SpaceListFinishClickListener implements View.OnClickListener {
	final SpaceListActivity activity;
	
	SpaceListFinishClickListener(SpaceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
