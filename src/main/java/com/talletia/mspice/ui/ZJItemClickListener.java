/*
 * Toggles selection of a tapped city in the grid. Only entries with both IRAI and VPN addresses
 * take part. For those, the adapter's clearSelection runs first, then the tapped item's
 * IRAI-selected flag is inverted. The grid is told its data changed on every tap, including taps
 * on entries that were left untouched.
 */
package com.talletia.mspice.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.talletia.mspice.adapter.CityAdapter;
import com.talletia.mspice.bean.AddressIpsBean;

class ZJItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AddressIpZJActivity activity;

    ZJItemClickListener(AddressIpZJActivity addressipzjactivity) {
        activity = addressipzjactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        AddressIpsBean addressipsbean = (AddressIpsBean)activity.gridView.getAdapter().getItem(i);
        if (addressipsbean.hasIraiAndVpnIp()) {
            ((CityAdapter)activity.gridView.getAdapter()).clearSelection();
            if (addressipsbean.isIraiSelected()) {
                addressipsbean.setIraiSelected(false);
            } else {
                addressipsbean.setIraiSelected(true);
            }
        }
        ((BaseAdapter)activity.gridView.getAdapter()).notifyDataSetChanged();
    }
}
