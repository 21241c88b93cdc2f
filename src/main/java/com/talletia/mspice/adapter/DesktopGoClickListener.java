/*
 * Handles a click on a row's go icon by reading the ImageView's Integer position tag and passing
 * it to onGoClick, doing nothing when the adapter has no listener.
 */
package com.talletia.mspice.adapter;

import android.view.View;
import android.widget.ImageView;

class DesktopGoClickListener implements View.OnClickListener {
    final DesktopAdapter adapter;

    DesktopGoClickListener(DesktopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int i = ((Integer) ((ImageView) view).getTag()).intValue();
        if (adapter.actionListener != null) {
            adapter.actionListener.onGoClick(i);
        }
    }
}
