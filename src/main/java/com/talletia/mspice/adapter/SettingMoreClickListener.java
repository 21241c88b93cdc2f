/*
 * Forwards clicks on a settings row's more button to that item's clickListener and does nothing
 * while it is null.
 */
package com.talletia.mspice.adapter;

import android.view.View;

class SettingMoreClickListener implements View.OnClickListener {
    final SettingItem item;

    SettingMoreClickListener(SettingItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.clickListener != null) {
            item.clickListener.onClick(v);
        }
    }
}
