/*
 * Opens the upload screen in picture mode for a tapped folder. The folder name at that position
 * keys dirMap, and its image path list travels as the "list" extra with the destination dir.
 * REQUEST_UPLOAD returns the result to the picture home page.
 */
package com.talletia.ispace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PicItemClickListener implements AdapterView.OnItemClickListener {
	final PicHomePageActivity activity;

	PicItemClickListener(PicHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent stepTwo = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("list",
				(Serializable) activity.dirMap.get(activity.adapter
						.getItem(position)));
		bundle.putBoolean("ispic", true);
		bundle.putString("dir", activity.dir);
		stepTwo.putExtras(bundle);
		stepTwo.setClass(activity, UploadActivity.class);
		activity.startActivityForResult(stepTwo, RequestCodes.REQUEST_UPLOAD);
	}
}
