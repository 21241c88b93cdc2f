/*
 * Handles a click on a row's default-selection area. The view must be a LinearLayout tagged with
 * its Integer row position, which goes to onDefaultClick unless no listener is set.
 */
package com.talletia.mspice.adapter;

import android.view.View;
import android.widget.LinearLayout;

class DesktopDefaultClickListener implements View.OnClickListener {
    final DesktopAdapter adapter;

    DesktopDefaultClickListener(DesktopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int i = ((Integer) ((LinearLayout) view).getTag()).intValue();
        if (adapter.actionListener != null)
            adapter.actionListener.onDefaultClick(i);
    }
}
