/*
 * Toggles a path's selection in the adapter's UploadListener when clicked, then repaints the
 * check. It acts only while the check's tag equals this path, so a view now bound to another item
 * is left alone.
 */
package com.talletia.ispace.ui.adapter;

import android.view.View;
import android.widget.ImageView;

public class BaseGridCheckListener implements View.OnClickListener {
	final BaseFileGridAdapter adapter;
	private String path;
	private ImageView check;
	
	
	public BaseGridCheckListener(BaseFileGridAdapter baseFileGridAdapter, String path,
			ImageView check) {
		adapter=baseFileGridAdapter;
		this.path = path;
		this.check = check;
	}


	@Override
	public void onClick(View v) {
		if (check.getTag().equals(path)) {
			adapter.listener.toggleSelection(path);
			adapter.updateCheckState(path, check);
		}
	}
}
