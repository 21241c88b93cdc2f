/*
 * Passes a click on a row's default layout to onDefaultClick with the position read from the
 * layout's Integer tag. It does nothing when the adapter has no callback.
 */
package com.talletia.mspice.adapter;

import android.view.View;
import android.widget.LinearLayout;

class ToggleClickListener implements View.OnClickListener {
    final DesktopAdapter2 adapter;

    ToggleClickListener(DesktopAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        int index = (Integer) ((LinearLayout) v).getTag();
        if (adapter.callback != null)
            adapter.callback.onDefaultClick(index);
    }
}
