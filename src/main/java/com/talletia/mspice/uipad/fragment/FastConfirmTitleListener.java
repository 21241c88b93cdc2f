/*
 * Closes the fast-mode popup and hides its mask when the title image is clicked, without toggling
 * fast mode or saving the remember choice.
 */
package com.talletia.mspice.uipad.fragment;

import android.view.View;
import android.widget.PopupWindow;

class FastConfirmTitleListener implements android.view.View.OnClickListener {
    FastConfirmTitleListener(DesktopFragment desktopfragment, PopupWindow popupwindow, View view)
    {
    	fragment = desktopfragment;
    	popupWindow = popupwindow;
        maskView = view;
    }

    public void onClick(View view)
    {
        popupWindow.dismiss();
        maskView.setVisibility(View.GONE);
    }

    final PopupWindow popupWindow;
    final View maskView;
    final DesktopFragment fragment;
}
