/*
 * Passes a click on a row's fast icon to the adapter's callback as onFastClick, using the Integer
 * position that getView stored as the view's tag.
 */
package com.talletia.mspice.adapter;

import android.view.View;
import android.widget.ImageView;

class FastClickListener implements View.OnClickListener {
    final DesktopAdapter2 adapter;

    FastClickListener(DesktopAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        int index = (Integer) ((ImageView) v).getTag();
        adapter.callback.onFastClick(index);
    }
}
