/*
 * Confirms a desktop restart. It asks the hosting activity to restart the card's desktop, then
 * closes the popup and undoes the dimming and shrink. The cast requires the fragment to be
 * attached to MainActivity, and it runs before the popup is dismissed.
 */
package com.talletia.mspice.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.talletia.mspice.ui.MainActivity;

class RestartOkClickListener implements View.OnClickListener {
	final DesktopFragment desktop;
	final int position;
	final PopupWindow popup;
	final View mainView;
	final View bgView;

	RestartOkClickListener(DesktopFragment desktop, int position, PopupWindow popup1, View view1, View view2) {
		this.desktop = desktop;
		this.position = position;
		this.popup = popup1;
		this.mainView = view1;
		this.bgView = view2;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) desktop.getActivity()).restartDesk(position);
		popup.dismiss();
		mainView.setScaleX(1.0f);
		mainView.setScaleY(1.0f);
		bgView.setVisibility(View.GONE);
	}
}
