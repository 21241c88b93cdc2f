/*
 * Confirms fast mode from the popup: it toggles fast mode on the card, closes the popup and hides
 * the mask, and if the remember box is checked it stores that choice so later fast clicks on any
 * card skip the popup.
 */
package com.talletia.mspice.uipad.fragment;

import android.view.View;
import android.widget.PopupWindow;

class FastConfirmOkListener implements View.OnClickListener
{
    FastConfirmOkListener(DesktopFragment desktopfragment, int i, PopupWindow popupwindow, View view)
    {
        fragment = desktopfragment;
        position = i;
        popupWindow = popupwindow;
        maskView = view;
    }

    public void onClick(View view)
    {
    	fragment.adapter.toggleFastMode(position);
        popupWindow.dismiss();
        maskView.setVisibility(View.GONE);
        // A false remember is never written here, so a stored true is not cleared by this
        // listener.
        if(fragment.remember)
        {
        	fragment.prefs.getConfigStore().putBoolean((new StringBuilder()).append("remember_").append(fragment.userName).toString(), fragment.remember);
            fragment.prefs.getConfigStore().commit();
        }
    }

    final DesktopFragment fragment;
    final int position;
    final PopupWindow popupWindow;
    final View maskView;


}
