/*
 * Shows a list of AddressIpsBean cities as plain TextViews built in code and tracks one selection
 * through each bean's selected flag. Callers set the list with setItems, clear the flags with
 * clearSelection and read the choice with getSelectedItem. getView styles each city by whether it
 * has both addresses and whether it is selected.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.util.DeviceUtils;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	private Context context;
	private List<AddressIpsBean> items;

	public CityAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 全部city的selected=false
	 */
	public void clearSelection() {
		// Requires setItems to have been called, because a null list makes this loop throw.
		for (AddressIpsBean item : items) {
			item.setIraiSelected(false);
		}
	}

	public void setItems(List<AddressIpsBean> items) {
		// Keeps the caller's list itself, so flag changes made through this adapter show up in
		// that list.
		this.items = items;
		notifyDataSetChanged();
	}

	public AddressIpsBean getSelectedItem() {
		AddressIpsBean selectedAddress = null;
		// Does not stop at the first hit, so when several cities are flagged the last one wins;
		// returns null when none is flagged.
		for (AddressIpsBean item : items) {
			if (item.isIraiSelected()) {
				selectedAddress = item;
			}
		}

		return selectedAddress;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView button = null;
		if (convertView == null) {
			button = new TextView(context);
			// The 150-pixel height is set only when the view is created, and recycled views keep
			// it.
			button.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 150));
			button.setPadding(8, 8, 8, 8);
			button.setGravity(Gravity.CENTER);
		} else {
			button = (TextView) convertView;
		}
		AddressIpsBean info = items.get(position);
		button.setText(info.getName());
        if (DeviceUtils.isTablet(context)) {
            button.setTextSize(25f);
        }else{
            button.setTextSize(15f);
        }
        button.setGravity(Gravity.CENTER);
		// The selected style applies only to cities that have both addresses; any other city looks
		// dark even when flagged.
		if (info.hasIraiAndVpnIp()) {
			button.setBackgroundResource(R.drawable.citybtn_normal);
			button.setTextColor(Color.parseColor("#000000"));
			if (info.isIraiSelected()) {
				button.setBackgroundResource(R.drawable.citybtn_at);
				button.setTextColor(Color.parseColor("#ffffff"));
			}
		} else {
			button.setBackgroundResource(R.drawable.citybtn_dark);
			button.setTextColor(Color.parseColor("#bbbbbb"));
		}

		return button;
	}

}
