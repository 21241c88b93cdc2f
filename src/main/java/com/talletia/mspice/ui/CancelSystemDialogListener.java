/*
 * Closes the dialog shown when a long-pressed address is a built-in system address; pressing its
 * button only dismisses the dialog.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class CancelSystemDialogListener implements DialogInterface.OnClickListener {
    final AddressItemLongClickListener parent;

    CancelSystemDialogListener(AddressItemLongClickListener additemlongclicklistener) {
        parent = additemlongclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
