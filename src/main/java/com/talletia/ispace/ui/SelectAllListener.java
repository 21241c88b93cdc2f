/*
 * Selects everything selectable in the upload activity and redraws the active grid. Picture mode
 * copies all of pathList, while file mode adds each entry's path but skips directories, so folders
 * stay unselected.
 */
package com.talletia.ispace.ui;

import android.view.View;

import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;

class SelectAllListener implements View.OnClickListener {
	final UploadActivity activity;

	SelectAllListener(UploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selected = new ArrayList<String>();

		if (activity.isPicMode) {
			activity.selected.addAll(activity.pathList);
			activity.picAdapter.notifyDataSetChanged();
		} else {

			for (FileInfo s : activity.files) {
				if (!s.isDirectory()) {
					activity.selected.add(s.getFilePath());
				}
			}
			activity.fileAdapter.notifyDataSetChanged();
		}
	}
}
