/*
 * Click handler whose only effect is asking the space list activity to show its more menu through
 * showMoreMenu.
 */
package com.talletia.ispace.ui;

import android.view.View;

class SpaceListRefreshClickListener implements View.OnClickListener {
	final SpaceListActivity activity;
	
	SpaceListRefreshClickListener(SpaceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showMoreMenu();
	}
}
