/*
 * Handles the edit button of the edit/delete dialog by opening the address selection screen for
 * the long-pressed address. It sends the same extras as a normal tap, plus "modifyflag" set to
 * "true". The soft keyboard is hidden, using the list screen's left button for the window token,
 * before the screen changes.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.talletia.mspice.bean.AddressIpsBean;

class EditAddressListener implements DialogInterface.OnClickListener {
    final AddressItemLongClickListener parent;
    final AddressIpsBean item;
    
    EditAddressListener(AddressItemLongClickListener additemlongclicklistener, AddressIpsBean addressipsbean) {
        parent = additemlongclicklistener;
        item = addressipsbean;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        Intent intent = new Intent(parent.activity, com.talletia.mspice.ui.AddressIpSelectActivity.class);
        intent.putExtra("vpn", item.getVpnIp());
        intent.putExtra("irai", item.getIraiIp());
        intent.putExtra("simplename", item.getPreferredName());
        intent.putExtra("modifyflag", "true");
        intent.putExtra("id", item.getSimpleName());
        ((InputMethodManager)parent.activity.getSystemService("input_method")).hideSoftInputFromWindow(parent.activity.leftButton.getWindowToken(), 0);
        parent.activity.startActivity(intent);
    }
}
