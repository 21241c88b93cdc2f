/*
 * Handles the delete button of the edit/delete dialog. It removes the address by its simple name,
 * reloads the list through the activity's load callback, and then saves the address store.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.util.AppConstants;

class DeleteAddressListener implements DialogInterface.OnClickListener {
    final AddressItemLongClickListener parent;
    final AddressIpsBean item;
    
    DeleteAddressListener(AddressItemLongClickListener additemlongclicklistener, AddressIpsBean addressipsbean) {
        parent = additemlongclicklistener;
        item = addressipsbean;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        AppConstants.deleteAddress(item.getSimpleName());
        // Reloading with the search box text keeps the filter the user typed.
        AppConstants.loadAddresses(parent.activity.context, parent.activity.searchEdit.getText().toString(), parent.activity.loadCallback);
        AppConstants.saveAddresses(parent.activity.context);
    }
}
