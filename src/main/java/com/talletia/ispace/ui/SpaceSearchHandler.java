/*
 * Applies search events on the UI thread. A message with what 1 carries a batch of results for the
 * result grid. A message with what 2 hides the progress area, and it finishes the activity if the
 * back button set exiting.
 */
package com.talletia.ispace.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zhejiang.mobile.R;
import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;

class SpaceSearchHandler extends Handler {
	final SpaceSearchActivity activity;
	
	SpaceSearchHandler(SpaceSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.indexText.setText(activity.getResources().getString(R.string.search_result));
			@SuppressWarnings("unchecked")
			ArrayList<Object> datas = (ArrayList<Object>) msg.obj;
			// Batches are appended to results, so several what-1 messages accumulate. A null or
			// empty batch leaves the progress area visible and the list unchanged.
			if (datas != null && datas.size() > 0) {
				activity.progressLayout.setVisibility(View.GONE);
				activity.results.addAll((ArrayList<FileInfo>) msg.obj);
				activity.resultAdapter.setData(activity.results);				
			}
			break;

		case 2:
			activity.progressLayout.setVisibility(View.GONE);
			if (activity.exiting) {
				activity.finish();
			}
			break;

		default:
			break;
		}
	}
}
