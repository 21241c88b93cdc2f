/*
 * Forwards clicks on a whole settings row to that item's clickListener, read at click time; a null
 * listener makes the click do nothing.
 */
package com.talletia.mspice.adapter;

import android.view.View;

class SettingRowClickListener implements View.OnClickListener {
    final SettingItem item;

    SettingRowClickListener(SettingItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.clickListener != null) {
            item.clickListener.onClick(v);
        }
    }
}
