/*
 * Renders search results as grid cells with the file name and an icon, keeps the check box hidden,
 * and sends each tap to SpaceSearchItemClickListener. It overrides bindRow and never consults a
 * FileListHandler, so it works with the one-argument base constructor.
 */
package com.talletia.ispace.ui;

import android.content.Context;
import android.view.View;

import com.zhejiang.mobile.R;
import com.talletia.ispace.FileIcons;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.ui.adapter.FileGridAdapter;
import com.talletia.ispace.ui.adapter.FileGridHolder;

class SpaceSearchAdapter extends FileGridAdapter {
	final SpaceSearchActivity activity;
	
	public SpaceSearchAdapter(SpaceSearchActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void bindRow(int position, FileGridHolder holder) {
		final FileInfo item = (FileInfo) getItem(position);
		holder.name.setText(item.getFileName());
		if (item.isDirectory()) {
			// Directories share one folder drawable; files get an icon that FileIcons picks from
			// their name.
			holder.icon.setBackground(context.getResources().getDrawable(R.drawable.file));
		} else {
			holder.icon.setBackground(context.getResources().getDrawable(FileIcons.iconFor(item.getFileName())));
		}
		holder.check.setVisibility(View.GONE);
		holder.layout.setOnClickListener(new SpaceSearchItemClickListener(this, item));
	}
}
