/*
 * Dismisses the restart popup and hides its mask when the title image is clicked; the device is
 * not restarted and no flag is stored.
 */
package com.talletia.mspice.uipad.fragment;

import android.view.View;
import android.widget.PopupWindow;

class RestartConfirmTitleListener implements android.view.View.OnClickListener {
    RestartConfirmTitleListener(DesktopFragment desktopfragment, PopupWindow popupwindow, View view)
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
