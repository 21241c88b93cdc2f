/*
 * Click handler that empties the upload activity's selection and redraws whichever grid is active,
 * picture or file, so every row redraws against an empty selection.
 */
package com.talletia.ispace.ui;

import android.view.View;

import java.util.ArrayList;

class ClearSelectionListener implements View.OnClickListener {
	final UploadActivity activity;

	ClearSelectionListener(UploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selected.clear();
		activity.selected = new ArrayList<String>();
		if (activity.isPicMode) {
			activity.picAdapter.notifyDataSetChanged();
		} else {
			activity.fileAdapter.notifyDataSetChanged();
		}
	}
}
