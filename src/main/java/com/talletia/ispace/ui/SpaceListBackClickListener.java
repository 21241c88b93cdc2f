/*
 * Handles the space list's back button: it finishes the activity in form mode or when there is no
 * index scroll; otherwise it hands the parent of the current path to setMessage, and does nothing
 * when that parent is null.
 */
package com.talletia.ispace.ui;

import android.view.View;

class SpaceListBackClickListener implements View.OnClickListener {
	final SpaceListActivity activity;
	
	SpaceListBackClickListener(SpaceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.isFormType || activity.indexScroll == null) {
			activity.finish();
		} else {
			String parent = activity.getParentDir(activity.indexScroll.getCurrentPath());
			if (parent != null) {
				activity.setMessage(parent);
			}
		}
	}
}
