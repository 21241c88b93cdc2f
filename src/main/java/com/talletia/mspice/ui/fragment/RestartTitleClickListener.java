/*
 * Dismisses the restart popup from its title icon without restarting anything. It takes the same
 * steps as the close button listener: full-scale main view and hidden background.
 */
package com.talletia.mspice.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

class RestartTitleClickListener implements View.OnClickListener {
	final DesktopFragment fragment;
	final PopupWindow popup;
	final View mainView;
	final View bgView;

	RestartTitleClickListener(DesktopFragment fragment1, PopupWindow popup1, View view1, View view2) {
		this.fragment = fragment1;
		this.popup = popup1;
		this.mainView = view1;
		this.bgView = view2;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		mainView.setScaleX(1.0f);
		mainView.setScaleY(1.0f);
		bgView.setVisibility(View.GONE);
	}
}
