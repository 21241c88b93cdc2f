/*
 * Base grid adapter for the upload picker. It creates BaseFileGridHolder cells and draws each
 * check from an UploadListener, which owns the selection state keyed by file path. Subclasses such
 * as FileGridAdapter2 inflate and bind the cells.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.adapter.ListBaseAdapter;

public abstract class BaseFileGridAdapter extends ListBaseAdapter<Object, BaseFileGridHolder> {
	
	/**
	 * Set only by the public constructor; updateCheckState and the click listeners dereference it.
	 */
	UploadListener listener;


	private BaseFileGridAdapter(Context context) {
		super(context);
	}
	
	public BaseFileGridAdapter(Context context,UploadListener listener) {
		super(context);
		this.listener=listener;
	}

	public BaseFileGridHolder newHolder() {
		return new BaseFileGridHolder(this);
	}

	/**
	 * Uses the checked drawable when the listener reports the path as selected, and the unchecked
	 * one otherwise.
	 */
	public void updateCheckState(String path, ImageView check) {
		
		if (listener.isSelected(path)) {
			check.setBackground(context.getResources().getDrawable(
					R.drawable.btn_item_checkin));
		} else {
			check.setBackground(context.getResources().getDrawable(
					R.drawable.btn_item_check));
		}

	}
	
	@Override
	public BaseFileGridHolder createHolder() {
		return newHolder();
	}
	
	public UploadListener getListener() {
		return listener;
	}
	

}
