/*
 * Handles a tap on a search result. A file is downloaded through a DownloadHelper bound to
 * handler5. A directory opens SpaceListActivity at the directory's path with isFormType false,
 * then returns result 3 and finishes this screen. Either way, a search task that is still running
 * is stopped.
 */
package com.talletia.ispace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talletia.ispace.DownloadHelper;
import com.talletia.ispace.model.FileInfo;

class SpaceSearchItemClickListener implements View.OnClickListener {
	final SpaceSearchAdapter adapter;
	final FileInfo item;
	
	SpaceSearchItemClickListener(SpaceSearchAdapter adapter, FileInfo item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (!item.isDirectory()) {
			// A new DownloadHelper replaces serviceClient on every file tap.
			adapter.activity.serviceClient = new DownloadHelper(adapter.activity, adapter.activity.handler5);
			adapter.activity.serviceClient.download(adapter.context, item, 3);
			if (adapter.activity.searchTask != null && !adapter.activity.searchTask.isFinished()) {
				adapter.activity.searchTask.stop(-1);
			}
		} else {
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putString("dir", item.getHref().getPath());
			b.putBoolean("isFormType", false);
			intent.setClass(adapter.activity, SpaceListActivity.class);
			intent.putExtras(b);
			adapter.activity.startActivity(intent);
			if (adapter.activity.searchTask != null && !adapter.activity.searchTask.isFinished()) {
				adapter.activity.searchTask.stop(-1);
			}
			// Result 3 goes back to the space list, which started this screen with request code 3.
			adapter.activity.setResult(3);
			adapter.activity.finish();
		}
	}
	
}
