/*
 * Handles the search screen's back button: it marks the activity as exiting, then finishes at once
 * if no search task is running; otherwise it stops the task and leaves finishing to
 * SpaceSearchHandler's what-2 branch, which checks exiting.
 */
package com.talletia.ispace.ui;

import android.view.View;

class SpaceSearchBackClickListener implements View.OnClickListener {
	final SpaceSearchActivity activity;
	
	SpaceSearchBackClickListener(SpaceSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.exiting = true;
		if (activity.searchTask == null || activity.searchTask.isFinished()) {
			activity.finish();
		} else {
			activity.searchTask.stop(2);	
		}
	}
}
