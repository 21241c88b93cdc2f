/*
 * Passes a click on a row's go icon to onGoClick with the position read from the view's Integer
 * tag. It does nothing when the adapter has no callback.
 */
package com.talletia.mspice.adapter;

import android.view.View;
import android.widget.ImageView;

class ItemClickListener implements View.OnClickListener {
    final DesktopAdapter2 adapter;

    ItemClickListener(DesktopAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        int index = (Integer) ((ImageView) v).getTag();
        if (adapter.callback != null)
            adapter.callback.onGoClick(index);
    }
}
