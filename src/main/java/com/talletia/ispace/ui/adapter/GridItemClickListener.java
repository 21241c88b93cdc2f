/*
 * Handles a tap on a file grid cell. It acts only while the check's tag still equals its item. In
 * check mode it toggles the item and repaints that check; otherwise it asks the list handler to
 * open the item.
 */
package com.talletia.ispace.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talletia.ispace.model.FileInfo;

public class GridItemClickListener implements View.OnClickListener {
	final FileGridAdapter adapter;
	private FileInfo item;
	private ImageView check;

	public GridItemClickListener(FileGridAdapter pPadGridAdapter, FileInfo info,
			ImageView check) {
		adapter = pPadGridAdapter;
		this.item = info;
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
