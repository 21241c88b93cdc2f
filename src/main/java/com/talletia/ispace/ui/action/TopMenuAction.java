/*
 * Runs one entry of the top overflow menu, chosen by comparing its label with localized strings in
 * an else-if chain, so at most one branch runs. Most branches send a numeric message to the
 * FileListHandler. The new-folder entry launches CreatDirectoryActivity, and refresh sends the
 * current path along with its message.
 */
package com.talletia.ispace.ui.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.zhejiang.mobile.R;
import com.talletia.ispace.ui.CreatDirectoryActivity;
import com.talletia.ispace.ui.filelist.FileListHandler;

public class TopMenuAction extends NamedMenuAction {

	private FileListHandler host;
	private Activity activity;

	public TopMenuAction(Activity activity, FileListHandler host, String name) {
		// The label goes through the one-argument constructor, and the activity and host are set
		// afterwards.
		this(name);
		this.activity = activity;
		this.host = host;
	}

	public TopMenuAction(String name) {
		super(name);
	}

	@Override
	public void perform() {
		if (getName().equals(activity.getResources().getString(R.string.more_upload))) {
			host.sendEmptyMessage(76);
		} else if (getName().equals(activity.getResources().getString(R.string.new_director))) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("dir", host.getCurrentPath());
			intent.setClass(activity, CreatDirectoryActivity.class);
			intent.putExtras(bundle);
			// Request code 1 matches the create entry in BottomMenuAction.
			activity.startActivityForResult(intent, 1);
		} else if (getName().equals(activity.getResources().getString(R.string.more_show_list))) {
			host.sendEmptyMessage(74);
		} else if (getName().equals(activity.getResources().getString(R.string.more_show_grid))) {
			host.sendEmptyMessage(75);
		} else if (getName().equals(activity.getResources().getString(R.string.more_show_order_by))) {
			host.sendEmptyMessage(77);
		} else if (getName().equals(activity.getResources().getString(R.string.more_download_enter))) {
		} else if (getName().equals(activity.getResources().getString(R.string.more_refush))) {
			// Message.obtain makes the host the target, so sendToTarget delivers what 51 with the
			// current path in obj to that same handler.
			Message message = Message.obtain(host, 51);
			message.obj = host.getCurrentPath();
			message.sendToTarget();
		}
		// Sent after every perform, whether or not any label matched.
		host.sendEmptyMessage(9);
	}

	@Override
	public void reset() {

	}
}
