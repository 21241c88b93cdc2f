/*
 * Handles a click on a row's fast-mode button by casting the view to ImageView, reading its
 * Integer position tag and passing that position to onFastClick of the adapter's listener.
 */
package com.talletia.mspice.adapter;

import android.view.View;
import android.widget.ImageView;

class DesktopFastClickListener implements View.OnClickListener {

    final DesktopAdapter adapter;

    DesktopFastClickListener(DesktopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int i = ((Integer) ((ImageView) view).getTag()).intValue();
        //调用快速模式切换
        adapter.actionListener.onFastClick(i);
    }
}
