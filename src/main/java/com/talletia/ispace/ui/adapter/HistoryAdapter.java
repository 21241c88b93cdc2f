/*
 * Lists history strings, each with a delete icon and clickable text that report the string to an
 * optional HistoryListener. The Object-typed hooks of ListBaseAdapter cast and forward to typed
 * versions that inflate, look up and bind a HistoryHolder.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.adapter.ListBaseAdapter;

public class HistoryAdapter extends ListBaseAdapter {

	/**
	 * Null with the one-argument constructor; row clicks then do nothing, because both click
	 * listeners check it.
	 */
	HistoryListener listener;

	public HistoryAdapter(Context context) {
		super(context);
	}
	
	public HistoryAdapter(Context context,HistoryListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.adapter_history,
				null);
	}

	public HistoryHolder createHolder2() {
		return new HistoryHolder(this);
	}

	public void bindHolder(int position, HistoryHolder holder) {
		
		// Items must be Strings.
		String item = (String) getItem(position);
		holder.text.setText(item);
		// New listeners are attached on every bind, so a recycled row reports the string it now
		// shows, not the one it was built for.
		holder.deleteIcon.setOnClickListener(new HistoryDeleteListener(this,item));
		holder.text.setOnClickListener(new HistoryOpenListener(this,item));
	}

	@Override
	public void bindRow(int position, Object holder) {
		bindHolder(position, (HistoryHolder)holder);
	}

	public void initHolder(View view, HistoryHolder holder) {
		holder.text = (TextView) view.findViewById(R.id.adapter_history_tv);
		holder.deleteIcon = (ImageView) view
				.findViewById(R.id.adapter_history_dele);
	}

	@Override
	public void initHolder(View view, Object holder) {
		initHolder(view,(HistoryHolder)holder);
	}

	@Override
	public Object createHolder() {
		return createHolder2();
	}


}
