/*
 * Adapter for an address history list that inflates option_item rows and turns taps into handler
 * messages. A row tap sends the row index under selIndex with selectWhat, and a delete-mark tap
 * sends it under delIndex with deleteWhat. The list is held by reference, so entries removed
 * elsewhere show once notifyDataSetChanged runs.
 */
package com.talletia.rdp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhejiang.mobile.R;

import java.util.ArrayList;

/**
 * Address history list. A tap on a row sends what 1 with "selIndex", a tap on its delete mark what 2 with "delIndex".
 */
public class AddressListAdapter extends BaseAdapter {

	private Context context;
	private Handler handler;
	private ArrayList<String> list;
	/** what of a row tap and of a delete tap */
	int selectWhat = 1, deleteWhat = 2;

	public AddressListAdapter(Context context, Handler handler, ArrayList<String> list) {
		this.context = context;
		this.handler = handler;
		this.list = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.option_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_text)).setText(list.get(position));
		// Both listeners are set again on every bind; a recycled row would otherwise report the
		// position of the row it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(selectWhat, "selIndex", position);
			}
		});
		convertView.findViewById(R.id.delImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(deleteWhat, "delIndex", position);
			}
		});
		return convertView;
	}

	private void send(int what, String key, int index) {
		// Without a handler, taps do nothing.
		if (handler == null) {
			return;
		}
		Message msg = handler.obtainMessage(what);
		// getData creates an empty Bundle when the message has none, so putInt needs no setup.
		msg.getData().putInt(key, index);
		handler.sendMessage(msg);
	}
}
