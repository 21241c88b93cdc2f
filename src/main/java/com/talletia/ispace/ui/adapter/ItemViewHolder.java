/*
 * Caches one file list row's name, time, size, check, icon and layout views, filled by initHolder
 * and read by bindRow, plus the owning adapter.
 */
package com.talletia.ispace.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemViewHolder {
	public TextView name;
	public TextView time;
	public TextView size;
	public ImageView check;
	public ImageView icon;
	public LinearLayout layout;
	final FileListAdapter adapter;

	public ItemViewHolder(FileListAdapter fileListAdapter) {
		this.adapter = fileListAdapter;
	}
}
