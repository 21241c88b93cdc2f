/*
 * Binds FileInfo items into grid cells for the file browser and delegates selection and opening to
 * a FileListHandler. While the handler's isLoading() reports true, each cell shows a check drawn
 * from isItemSelected, and a tap toggles the item. Otherwise the check is hidden and a tap opens
 * the item. A long press switches into check mode through GridLongClickListener.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.FileIcons;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.ui.filelist.FileListHandler;
import com.talletia.mspice.adapter.ListBaseAdapter;

public class FileGridAdapter extends ListBaseAdapter<FileInfo, FileGridHolder> {

	/**
	 * Set only by the two-argument constructor; bindRow, updateCheck and the click listeners use
	 * it without a null check. SpaceSearchAdapter uses the one-argument constructor and overrides
	 * bindRow.
	 */
	FileListHandler listHandler;

	public FileGridAdapter(Context context) {
		super(context);
	}

	public FileGridAdapter(Context context, FileListHandler h) {
		this(context);
		listHandler = h;
	}

	/**
	 * Repaints a single check after a toggle so the whole grid need not rebind.
	 */
	void updateCheck(FileInfo item, ImageView check) {
		if (listHandler.isItemSelected(item)) {
			check.setBackground(context.getResources().getDrawable(
					R.drawable.btn_item_checkin));
		} else {
			check.setBackground(context.getResources().getDrawable(
					R.drawable.btn_item_check));
		}

	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(
				R.layout.adapter_file_gridview, null);
	}

	@Override
	public void initHolder(View layout, FileGridHolder holder) {
		holder.name = (TextView) layout.findViewById(R.id.grid_item_name);
		holder.check = (ImageView) layout.findViewById(R.id.grid_item_check);

		holder.icon = (ImageView) layout.findViewById(R.id.grid_item_icon);
		holder.layout = (RelativeLayout) layout
				.findViewById(R.id.file_grid_item_layout);
	}

	@Override
	public FileGridHolder createHolder() {
		return newHolder();
	}

	public FileGridHolder newHolder() {
		return new FileGridHolder(this);
	}

	@Override
	public void bindRow(int position, FileGridHolder holder) {
		final FileInfo item = (FileInfo) getItem(position);
		holder.name.setText(item.getFileName());

		if (item.isDirectory()) {
			holder.icon.setBackground(context.getResources().getDrawable(
					R.drawable.file));
		} else {
			holder.icon.setBackground(context.getResources().getDrawable(
					FileIcons.iconFor(item.getFileName())));
		}

		// The check's visibility and drawable are set on every bind, so a recycled cell never
		// keeps the state of an earlier item.
		if (listHandler.isLoading()) {
			holder.check.setVisibility(View.VISIBLE);
			if (listHandler.isItemSelected(item)) {
				holder.check.setBackground(context.getResources().getDrawable(
						R.drawable.btn_item_checkin));
			} else {
				holder.check.setBackground(context.getResources().getDrawable(
						R.drawable.btn_item_check));
			}
		} else {
			holder.check.setVisibility(View.GONE);

		}
		// Fresh listeners are made on every bind, so a recycled cell always carries callbacks for
		// its current item.
		holder.layout.setOnLongClickListener(new GridLongClickListener(this));
		// GridItemClickListener compares this tag with its own item before acting.
		holder.check.setTag(item);
		// 进入下一级
		holder.layout.setOnClickListener(new GridItemClickListener(this, item,holder.check));
	}
}
