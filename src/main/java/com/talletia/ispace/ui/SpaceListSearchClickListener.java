/*
 * Starts SpaceSearchActivity with startActivityForResult and request code 3, so a result comes
 * back to the space list; SpaceSearchItemClickListener sets result code 3 before finishing.
 */
package com.talletia.ispace.ui;

import android.content.Intent;
import android.view.View;

class SpaceListSearchClickListener implements View.OnClickListener {
	final SpaceListActivity activity;
	
	SpaceListSearchClickListener(SpaceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent successIntent = new Intent();
		successIntent.setClass(activity, SpaceSearchActivity.class);
		activity.startActivityForResult(successIntent, 3);					
	}
}
