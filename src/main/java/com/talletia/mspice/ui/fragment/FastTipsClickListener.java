/*
 * Flips the fragment's rememberChoice flag when the remember row in the acceleration popup is
 * tapped, and swaps the check icon to match. FastOkClickListener reads the flag afterwards.
 */
package com.talletia.mspice.ui.fragment;

import android.view.View;

import cn.feng.skin.manager.entity.DynamicAttr;

import com.zhejiang.mobile.R;

import java.util.ArrayList;
import java.util.List;

class FastTipsClickListener implements View.OnClickListener {
	final DesktopFragment desktop;

	FastTipsClickListener(DesktopFragment desktop) {
		this.desktop = desktop;
	}

	@Override
	public void onClick(View v) {
		List<DynamicAttr> dynamicAttrs = new ArrayList<>();
		// The drawable is chosen from the value before the flip: false shows the checked icon and
		// then becomes true.
		if (!desktop.rememberChoice) {
			desktop.tipsIcon.setBackgroundDrawable(desktop.getResources().getDrawable(R.drawable.btn_check_at));
			dynamicAttrs.add(new DynamicAttr("background", R.drawable.btn_check_at));

		} else {
			desktop.tipsIcon.setBackgroundDrawable(desktop.getResources().getDrawable(R.drawable.btn_check));
			dynamicAttrs.add(new DynamicAttr("background", R.drawable.btn_check));
		}
		// Registered through dynamicAddView, so skin changes reapply the current check drawable.
		desktop.dynamicAddView(desktop.tipsIcon, dynamicAttrs);
		desktop.rememberChoice = !desktop.rememberChoice;
	}
}
