/*
 * Empties the activity's file manager, then calls notifyAdapters so the visible lists are
 * refreshed from the changed state.
 */
package com.talletia.ispace.ui;

import android.view.View;

class SpaceListDeselectClickListener implements View.OnClickListener {
	final SpaceListActivity activity;
	
	SpaceListDeselectClickListener(SpaceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dataManager.getFileManager().clear();
		activity.notifyAdapters();
	}
}
