/*
 * Keeps the index points in step with the gallery by selecting the point at the same position as
 * the selected card; when nothing is selected the points stay as they are.
 */
package com.talletia.mspice.uipad.fragment;

import android.view.View;
import android.widget.AdapterView;

class DesktopItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    DesktopItemSelectedListener(DesktopFragment desktopfragment)
    {
        fragment = desktopfragment;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        fragment.indexView.selectPoint(i);
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }

    final DesktopFragment fragment;
}
