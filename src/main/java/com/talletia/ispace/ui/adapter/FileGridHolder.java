/*
 * Caches the name, check, icon and layout views of one file grid cell, filled by initHolder and
 * read by bindRow, plus its adapter.
 */
package com.talletia.ispace.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FileGridHolder {
	public TextView name;
	public ImageView check;
	public ImageView icon;
	public RelativeLayout layout;
	final FileGridAdapter adapter;

	public FileGridHolder(FileGridAdapter gridAdapter) {
		this.adapter = gridAdapter;
	}
}
