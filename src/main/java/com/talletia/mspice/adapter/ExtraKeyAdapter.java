/*
 * Binds ExtraKeyItem entries to key cells and picks each cell's background from whether the item
 * is clicked, whether its index is 39, and whether the device is a tablet. initViewHolder wraps a
 * new cell's container and label in an ExtraKeyView, and updateRecycledView takes it back from a
 * reused view's tag. bindView then styles whichever ExtraKeyView currentView holds. Index 0 cells
 * are hidden, and index 39 cells show no label.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.talletia.mspice.data.ExtraKeyItem;
import com.talletia.mspice.util.AppContext;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.view.ExtraKeyView;
import com.talletia.mspice.view.autofit.AutofitTextView;

import java.util.List;

import com.zhejiang.mobile.R;

public class ExtraKeyAdapter extends AbstractItemAdapter<ExtraKeyItem>{

	public static final String TAG = ExtraKeyAdapter.class.getSimpleName();

	/**
	 * Application context from AppContext, used for the tablet checks and to build ExtraKeyView
	 * objects.
	 */
	private Context context2;

	public ExtraKeyAdapter(int layoutResId, List<ExtraKeyItem> data) {
		super(layoutResId, data);
		context2 = AppContext.getContext();
	}
	
	public ExtraKeyAdapter(List<ExtraKeyItem> data) {
		this(R.layout.view_extra_key, data);
	}

	@Override
	public void bindView(int i, View convertView) {
		// A clicked key at index 39 gets keyset_add_pad_on on tablets or keyset_add_on on phones.
		// Any other clicked key gets keyset_add_pad on tablets or keybtn_at on phones.
		if (getItem(i).ifClick){
			if (getItem(i).index == 39){
				if (DeviceUtils.isTablet(context2)){
					((ExtraKeyView) currentView).container.setBackgroundResource(com.zhejiang.mobile.R.drawable.keyset_add_pad_on);
				}else{
					((ExtraKeyView) currentView).container.setBackgroundResource(com.zhejiang.mobile.R.drawable.keyset_add_on);
				}
			}else{
				if (DeviceUtils.isTablet(context2)){
					((ExtraKeyView) currentView).container.setBackgroundResource(com.zhejiang.mobile.R.drawable.keyset_add_pad);
				}else{
					((ExtraKeyView) currentView).container.setBackgroundResource(com.zhejiang.mobile.R.drawable.keybtn_at);
				}
			}
		}else{
			// An unclicked key at index 39 gets keyset_add_pad or keyset_add, and any other
			// unclicked key gets keybtn_pad or keybtn.
			if (getItem(i).index == 39){
				if (DeviceUtils.isTablet(context2)){
					((ExtraKeyView) currentView).container.setBackgroundResource(com.zhejiang.mobile.R.drawable.keyset_add_pad);
				}else{
					((ExtraKeyView) currentView).container.setBackgroundResource(com.zhejiang.mobile.R.drawable.keyset_add);
				}
			}else{
				if (DeviceUtils.isTablet(context2)){
					((ExtraKeyView) currentView).container.setBackgroundResource(com.zhejiang.mobile.R.drawable.keybtn_pad);
				}else{
					((ExtraKeyView) currentView).container.setBackgroundResource(com.zhejiang.mobile.R.drawable.keybtn);
				}
			}
		}
		((ExtraKeyView) currentView).container.setVisibility(View.VISIBLE);
		((ExtraKeyView) currentView).keyText.setVisibility(View.VISIBLE);
		((ExtraKeyView) currentView).keyText.setText(getItem(i).tag);
		// Both views are made visible just above, so a recycled cell hidden earlier for index 0 or
		// 39 is restored before these checks. Index 0 keeps its space but shows nothing, and index
		// 39 keeps its background without text.
		if (getItem(i).index == 0) {
			((ExtraKeyView) currentView).container.setVisibility(View.INVISIBLE);
		} else if (getItem(i).index == 39) {
			((ExtraKeyView) currentView).keyText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void initViewHolder(View convertView) {
		LinearLayout container = (LinearLayout) convertView
				.findViewById(com.zhejiang.mobile.R.id.view_extra_key_layout);
		AutofitTextView keyText = (AutofitTextView) convertView
				.findViewById(com.zhejiang.mobile.R.id.view_extra_key_title);

		// The new ExtraKeyView only holds references to the views found in convertView.
		currentView = new ExtraKeyView(context2);
		((ExtraKeyView) currentView).container = container;
		((ExtraKeyView) currentView).keyText = keyText;
	}
	
	@Override
	public void updateRecycledView(View convertView) {
		// Expects the reused view's tag to be the ExtraKeyView made for it; any other tag type
		// throws ClassCastException.
		currentView = (ExtraKeyView)convertView.getTag();
	}

	public void updateItem(int position) {
		// Ignores the position and refreshes every cell.
		notifyDataSetChanged();
	}

}
