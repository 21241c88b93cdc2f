/*
 * Binds ExtraKeyItem entries to settings cells that show the key's tag, with a selected or
 * unselected background chosen by ifClick. initViewHolder wraps new views in an
 * ExtraKeySettingView, and updateRecycledView fetches it from a reused view's tag. bindView styles
 * the one currentView holds.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zhejiang.mobile.R;
import com.talletia.mspice.data.ExtraKeyItem;
import com.talletia.mspice.util.AppContext;
import com.talletia.mspice.view.ExtraKeySettingView;
import com.talletia.mspice.view.autofit.AutofitTextView;

import java.util.List;

public class ExtraKeySettingAdapter extends AbstractItemAdapter<ExtraKeyItem> {

	public static final String TAG = ExtraKeySettingAdapter.class
			.getSimpleName();
	/**
	 * Application context, used only to construct ExtraKeySettingView objects.
	 */
	private Context context3;

	public ExtraKeySettingAdapter(int layoutResId, List<ExtraKeyItem> data) {
		super(layoutResId, data);
		context3 = AppContext.getContext();
	}

	public ExtraKeySettingAdapter(List<ExtraKeyItem> data) {
		this(R.layout.view_extra_key_setting, data);
	}

	@Override
	public void bindView(int i, View convertView) {
		// 选中时背景色，未选中时背景色
		if (getItem(i).ifClick) {
			((ExtraKeySettingView) currentView).container
					.setBackgroundResource(R.drawable.extra_key_setting_selected);
		} else {
			((ExtraKeySettingView) currentView).container
					.setBackgroundResource(R.drawable.extra_key_setting_unselected);
		}
		((ExtraKeySettingView) currentView).keyText.setText(getItem(i).tag);
	}

	@Override
	public void initViewHolder(View convertView) {
		RelativeLayout container = (RelativeLayout) convertView
				.findViewById(R.id.extra_key_setting_layout);
		AutofitTextView keyText = (AutofitTextView) convertView
				.findViewById(R.id.extra_key_setting_autofittv);

		currentView = new ExtraKeySettingView(context3);
		((ExtraKeySettingView) currentView).container = container;
		((ExtraKeySettingView) currentView).keyText = keyText;
	}

	@Override
	public void updateRecycledView(View convertView) {
		// Expects the reused view's tag to be the ExtraKeySettingView made for it.
		currentView = (ExtraKeySettingView) convertView.getTag();
	}

}
