/*
 * List-row counterpart of FileGridAdapter. It binds each FileInfo into a row with name, creation
 * time, size and icon, and hands selection and opening to a FileListHandler. While isLoading()
 * reports true, rows show a check drawn from isItemSelected and a tap toggles the item. Otherwise
 * the check is gone and a tap opens the item. A long press enters check mode via
 * ListLongClickListener.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.FileIcons;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.ui.filelist.FileListHandler;
import com.talletia.mspice.adapter.ListBaseAdapter;
import com.talletia.mspice.util.DateUtils;

public class FileListAdapter extends ListBaseAdapter<FileInfo, ItemViewHolder> {

	/**
	 * Only the two-argument constructor sets this; bindRow, updateCheck and the click listeners
	 * call it without a null check.
	 */
	FileListHandler listHandler;

	public FileListAdapter(Context context) {
		super(context);
	}

	public FileListAdapter(Context context, FileListHandler h) {
		this(context);
		listHandler = h;
	}

	/**
	 * Repaints one row's check after a toggle so the whole list need not rebind.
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
				R.layout.adapter_file_listview, null);
	}

	@Override
	public void initHolder(View layout, ItemViewHolder holder) {
		holder.name = (TextView) layout.findViewById(R.id.list_item_name);
		holder.time = (TextView) layout.findViewById(R.id.list_item_time);
		holder.size = (TextView) layout.findViewById(R.id.list_item_size);
		holder.check = (ImageView) layout.findViewById(R.id.list_item_check);
		holder.icon = (ImageView) layout.findViewById(R.id.list_item_icon);
		holder.layout = (LinearLayout) layout
				.findViewById(R.id.list_item_layout);

	}

	@Override
	public ItemViewHolder createHolder() {
		return newHolder();
	}

	public ItemViewHolder newHolder() {
		return new ItemViewHolder(this);
	}

	@Override
	public void bindRow(int position, ItemViewHolder holder) {
		final FileInfo fileInfo = (FileInfo) getItem(position);

		holder.name.setText(fileInfo.getFileName());
		// Creation time is shown as year-month-day followed by 24-hour hours and minutes, per the
		// pattern.
		holder.time.setText(DateUtils.formatTimestamp(
				fileInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
		holder.size.setText(fileInfo.getContentLengthStr());

		if (fileInfo.isDirectory()) {
			holder.icon.setBackground(context.getResources().getDrawable(
					R.drawable.file));
		} else {
			holder.icon.setBackground(context.getResources().getDrawable(
					FileIcons.iconFor(fileInfo.getFileName())));

		}
		// Visibility and drawable are reset on each bind, so a recycled row cannot show a stale
		// check.
		if (listHandler.isLoading()) {
			holder.check.setVisibility(View.VISIBLE);
			if (listHandler.isItemSelected(fileInfo)) {
				holder.check.setBackground(context.getResources().getDrawable(
						R.drawable.btn_item_checkin));
			} else {
				holder.check.setBackground(context.getResources().getDrawable(
						R.drawable.btn_item_check));
			}
		} else {
			holder.check.setVisibility(View.GONE);
		}

		// A new listener is made on every bind, so a recycled row always carries callbacks for its
		// current item.
		holder.layout.setOnLongClickListener(new ListLongClickListener(this));

		// ListItemClickListener compares this tag with its own item before acting.
		holder.check.setTag(fileInfo);
		holder.layout.setOnClickListener(new ListItemClickListener(this, fileInfo, holder.check));
	}

}
