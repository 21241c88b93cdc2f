/*
 * Holds the layout, icon and title views of one top menu entry together with its TopMenuAdapter.
 */
package com.talletia.ispace.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopMenuHolder {
	LinearLayout layout;
	ImageView icon;
	TextView title;
	final TopMenuAdapter adapter;
	public TopMenuHolder(TopMenuAdapter adapter) {
		this.adapter = adapter;
	}
}
