/*
 * Shows one label per DesktopItem in the data list, using its getVdName value, and reports a
 * tapped row's position to a FileListHandler through applySortOrder. As in the other list adapters
 * here, the Object-typed hooks cast and forward to typed versions that work on a MachineHolder.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.ispace.ui.filelist.FileListHandler;
import com.talletia.mspice.adapter.ListBaseAdapter;

public class MachineListAdapter extends ListBaseAdapter {

	/**
	 * Left null by the one-argument constructor; MachineItemClickListener reads it when a label is
	 * tapped.
	 */
	FileListHandler listener;

	public MachineListAdapter(Context context) {
		super(context);
	}
	
	public MachineListAdapter(Context context,FileListHandler listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(
				R.layout.adapter_machine_list, null);
	}

	public MachineHolder createHolder3() {
		return new MachineHolder(this);
	}

	public void bindHolder(int position, MachineHolder holder){
		// position indexes data directly, and each element must be a DesktopItem.
		holder.label.setText(((DesktopItem) data.get(position)).getVdName());
		// A fresh listener on each bind keeps the reported position in step with recycled rows.
		holder.label.setOnClickListener(new MachineItemClickListener(this, position));
	}

	@Override
	public void bindRow(int position, Object holder) {
		bindHolder(position, (MachineHolder)holder);
	}

	public void initHolder(View view, MachineHolder holder) {
		holder.label = (TextView) view
				.findViewById(R.id.machine_item_tv);
	}

	@Override
	public void initHolder(View view, Object holder) {
		initHolder(view, (MachineHolder)holder);
	}

	@Override
	public Object createHolder() {
		return createHolder3();
	}


}
