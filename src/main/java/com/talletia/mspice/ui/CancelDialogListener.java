/*
 * Closes the dialog shown when the long-pressed address is the one in use; the button index is
 * ignored and nothing else changes.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final AddressItemLongClickListener parent;

    CancelDialogListener(AddressItemLongClickListener additemlongclicklistener) {
        parent = additemlongclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
