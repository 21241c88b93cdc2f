/*
 * Fills each file home row with a name and an icon and makes the row open the upload screen.
 * Directories get R.drawable.file, and other entries get an icon that FileIcons picks from the
 * name. Check box, size and time are hidden in every row.
 */
package com.talletia.ispace.ui;

import android.content.Context;
import android.view.View;

import com.zhejiang.mobile.R;
import com.talletia.ispace.FileIcons;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.ui.adapter.FileListAdapter;
import com.talletia.ispace.ui.adapter.ItemViewHolder;

public class FileHomeAdapter extends FileListAdapter {
	final FileHomePageActivity activity;

	public FileHomeAdapter(FileHomePageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void bindRow(int position, ItemViewHolder holder) {
		final FileInfo file = (FileInfo) getItem(position);
		holder.name.setText(file.getFileName());
		if (file.isDirectory()) {
			holder.icon.setBackground(context.getResources().getDrawable(
					R.drawable.file));
		} else {
			holder.icon.setBackground(context.getResources().getDrawable(
					FileIcons.iconFor(file.getFileName())));
		}
		holder.check.setVisibility(View.GONE);
		holder.size.setVisibility(View.GONE);
		holder.time.setVisibility(View.GONE);
		// A new listener per bind keeps a recycled row tied to the entry now shown in it.
		holder.layout.setOnClickListener(new FileClickListener(this, file));
	}
}
