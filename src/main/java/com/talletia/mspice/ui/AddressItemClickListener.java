/*
 * When a row in the address list is tapped, this opens the address selection screen for that row's
 * entry. It passes the entry's VPN and IRAI addresses, preferred name and simple name as extras,
 * and hides the soft keyboard before switching screens.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.talletia.mspice.bean.AddressIpsBean;

class AddressItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AddressIpListActivity activity;
    
    AddressItemClickListener(AddressIpListActivity addressiplistactivity) {
        activity = addressiplistactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The item is read from the list view's current adapter, so position i indexes whatever
        // data that adapter holds when the tap arrives.
        AddressIpsBean addressipsbean = (AddressIpsBean)((ListAdapter)activity.listView.getAdapter()).getItem(i);
        Intent intent = new Intent(activity, com.talletia.mspice.ui.AddressIpSelectActivity.class);
        intent.putExtra("vpn", addressipsbean.getVpnIp());
        intent.putExtra("irai", addressipsbean.getIraiIp());
        intent.putExtra("simplename", addressipsbean.getPreferredName());
        // The "id" extra carries the simple name, which ConnectAddressListener later stores as
        // idAddress.
        intent.putExtra("id", addressipsbean.getSimpleName());
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.leftButton.getWindowToken(), 0);
        activity.startActivity(intent);
    }
}
