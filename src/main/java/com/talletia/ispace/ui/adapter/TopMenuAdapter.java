/*
 * Draws each NamedMenuAction of the top menu as an icon and a label. The icon is chosen by
 * matching the label against the same localized strings that TopMenuAction uses. Binding attaches
 * a click listener that carries the action. The Object-typed hooks of ListBaseAdapter forward to
 * typed versions built around a TopMenuHolder.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.ui.action.NamedMenuAction;
import com.talletia.mspice.adapter.ListBaseAdapter;

public class TopMenuAdapter extends ListBaseAdapter {
	
	public TopMenuAdapter(Context context) {
		super(context);
	}
	
	/**
	 * The strings are tried in order and the first match wins, so a label equal to more_show_grid
	 * maps to more_quar. Any label not listed, the refresh entry among them, falls through to
	 * more_refresh.
	 */
	private int iconForTitle(String name) {
		return name.equals(context.getResources().getString(R.string.more_upload)) ? R.drawable.more_upload
				: name.equals(context.getResources().getString(R.string.new_director)) ? R.drawable.more_add
						: name.equals(context.getResources().getString(R.string.more_show_list)) ? R.drawable.more_row
								: name.equals(context.getResources()
										.getString(R.string.more_show_grid)) ? R.drawable.more_quar
										: name.equals(context.getResources()
												.getString(R.string.more_show_order_by)) ? R.drawable.more_reorder
												: name.equals(context.getResources()
														.getString(R.string.more_download_enter)) ? R.drawable.more_load
														: R.drawable.more_refresh;
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.adapter_top_menu, null);
	}

	public TopMenuHolder createHolder2() {
		return new TopMenuHolder(this);
	}

	public void bindHolder(int position, TopMenuHolder holder) {
		
		// Items must be NamedMenuAction instances, since the label drives both the icon and the
		// text.
		NamedMenuAction item = (NamedMenuAction) getItem(position);
		holder.icon.setBackground(context.getResources().getDrawable(iconForTitle(item.getName())));
		holder.title.setText(item.getName());
		// The listener sits on the whole row layout and is replaced on each bind, so a recycled
		// row carries its current action.
		holder.layout.setOnClickListener(new TopMenuItemClickListener(this, item));
	}

	@Override
	public void bindRow(int position,Object holder) {
		bindHolder(position, (TopMenuHolder)holder);
	}

	public void initHolder(View view, TopMenuHolder holder) {
		holder.icon = (ImageView) view.findViewById(R.id.menu_item_icon);
		holder.title = (TextView) view.findViewById(R.id.menu_item_name);
		holder.layout = (LinearLayout)view.findViewById(R.id.menu_item_layout);
	}

	@Override
	public void initHolder(View view, Object holder) {
		initHolder(view, (TopMenuHolder) holder);
	}

	@Override
	public Object createHolder() {
		return createHolder2();
	}

}
