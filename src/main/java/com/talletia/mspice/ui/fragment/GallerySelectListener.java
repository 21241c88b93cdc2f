/*
 * Keeps the desktop dots in step with the gallery by highlighting the dot at the newly selected
 * position. When nothing is selected, the dots stay unchanged.
 */
package com.talletia.mspice.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectListener implements AdapterView.OnItemSelectedListener {
    final DesktopFragment desktop;

    GallerySelectListener(DesktopFragment desktop) {
        this.desktop = desktop;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        desktop.indexPoint.selectPoint(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
