/*
 * Restarts the device of the chosen card through MainPadActivity, then closes the popup and hides
 * the mask. The cast means the fragment must be hosted by MainPadActivity.
 */
package com.talletia.mspice.uipad.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.talletia.mspice.uipad.MainPadActivity;

class RestartConfirmOkListener implements View.OnClickListener
{
    RestartConfirmOkListener(DesktopFragment desktopfragment, int i, PopupWindow popupwindow, View view)
    {
        fragment = desktopfragment;
        position = i;
        popupWindow = popupwindow;
        maskView = view;
    }

    public void onClick(View view)
    {
        ((MainPadActivity)fragment.getActivity()).restartDevice(position);
        popupWindow.dismiss();
        maskView.setVisibility(View.GONE);
    }

    final DesktopFragment fragment;
    final int position;
    final PopupWindow popupWindow;
    final View maskView;

}
