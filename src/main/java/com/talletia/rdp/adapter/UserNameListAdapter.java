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
 * Stored user names. A tap on a row sends what 0 with "selIndex", a tap on its delete mark what 1 with "delIndex".
 */
public class UserNameListAdapter extends BaseAdapter {

	private Context context;
	private Handler handler;
	private ArrayList<String> list;

	public UserNameListAdapter(Context context, Handler handler, ArrayList<String> list) {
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
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(0, "selIndex", position);
			}
		});
		convertView.findViewById(R.id.delImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(1, "delIndex", position);
			}
		});
		return convertView;
	}

	private void send(int what, String key, int index) {
		if (handler == null) {
			return;
		}
		Message msg = handler.obtainMessage(what);
		msg.getData().putInt(key, index);
		handler.sendMessage(msg);
	}
}
