/*
 * Handles a tap on a file list row. It acts only while the row's check tag still equals its item.
 * In check mode it toggles the item and repaints just that check; otherwise the list handler opens
 * the item.
 */
package com.talletia.ispace.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talletia.ispace.model.FileInfo;

public class ListItemClickListener implements View.OnClickListener {
	final FileListAdapter adapter;
	private FileInfo item;
	private ImageView check;

	public ListItemClickListener(FileListAdapter fileListAdapter,
			FileInfo fileInfo, ImageView check) {
		this.adapter = fileListAdapter;
		this.item = fileInfo;
		this.check = check;
	}

	@Override
	public void onClick(View v) {
		if (check.getTag().equals(item)) {
			if (adapter.listHandler.isLoading()) {
				adapter.listHandler.toggleItem(item);
				adapter.updateCheck(item, check);
			} else {
				adapter.listHandler.openItem(adapter.context, item);
			}
		}
	}
}
