/*
 * Adds every item the data manager currently holds to the file manager, then calls notifyAdapters
 * so the lists redraw from the new state.
 */
package com.talletia.ispace.ui;

import android.view.View;

class SpaceListSelectAllClickListener implements View.OnClickListener {
	final SpaceListActivity activity;
	
	SpaceListSelectAllClickListener(SpaceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dataManager.getFileManager().addAll(activity.dataManager.getItems());
		activity.notifyAdapters();
	}
}
