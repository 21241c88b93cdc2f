/*
 * Adapter over a replaceable list of address strings that shows each one in a plain padded
 * TextView, reusing recycled cells.
 */
package com.talletia.rdp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Server addresses shown as a grid, one text cell each.
 */
public class AddressGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The list starts empty, so getCount is 0 before setAddresses is called.
	 */
	private List<String> list = new ArrayList<String>();

	public AddressGridAdapter(Context context) {
		this.context = context;
	}

	public void setAddresses(List<String> addresses) {
		// The given list is held by reference, not copied, and a null list makes getCount throw.
		list = addresses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever creates TextView cells.
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setPadding(8, 16, 8, 16);
		}
		cell.setText(list.get(position));
		return cell;
	}
}
