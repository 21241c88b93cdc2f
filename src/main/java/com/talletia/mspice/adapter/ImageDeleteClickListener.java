/*
 * Reads the Integer position tag of a clicked ImageView and passes it to onRestartClick of the
 * DesktopAdapter2's callback, doing nothing when callback is null.
 */
package com.talletia.mspice.adapter;

import android.view.View;
import android.widget.ImageView;

class ImageDeleteClickListener implements View.OnClickListener {

    final DesktopAdapter2 adapter;

    ImageDeleteClickListener(DesktopAdapter2 desktopAdapter2) {
        adapter = desktopAdapter2;
    }

    @Override
    public void onClick(View view) {
        int i = ((Integer) ((ImageView) view).getTag()).intValue();
        if (adapter.callback != null) {
            adapter.callback.onRestartClick(i);
        }
    }
}
