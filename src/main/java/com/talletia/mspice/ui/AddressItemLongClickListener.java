/*
 * A long press on an address row shows one of three dialogs, chosen by the row's simple name. If
 * the name matches the stored "idAddress", a can't-delete notice appears; for built-in system
 * addresses, a system notice; otherwise, an edit or delete choice. Returning true consumes the
 * long press, so no ordinary item click follows it.
 */
package com.talletia.mspice.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.talletia.mspice.bean.AddressIpsBean;

class AddressItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final AddressIpListActivity activity;

    AddressItemLongClickListener(AddressIpListActivity addressiplistactivity) {
        activity = addressiplistactivity;
    }

    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AddressIpsBean addressipsbean = (AddressIpsBean)((ListAdapter)activity.listView.getAdapter()).getItem(i);
        // The in-use check comes first, so the stored address never reaches the edit/delete
        // dialog. Any other simple name that is not a decimal integer makes the parseInt below
        // throw NumberFormatException.
        if (activity.configHelper.getConfigStore().getString("idAddress", "").equals(addressipsbean.getSimpleName())) {
            builder.setMessage(com.zhejiang.mobile.R.string.selectaddressdelete_prompt).setNegativeButton(activity.getResources().getString(com.zhejiang.mobile.R.string.quit_dialog_Nbutton), new CancelDialogListener(this)).create().show();
        } else if (Integer.parseInt(addressipsbean.getSimpleName()) < 69000001) {
            // Ids below this value belong to built-in system addresses
            builder.setMessage(com.zhejiang.mobile.R.string.systemaddress_prompt).setNegativeButton(activity.getResources().getString(com.zhejiang.mobile.R.string.quit_dialog_Nbutton), new CancelSystemDialogListener(this)).create().show();
        } else {
            // The dialog from this first create() is not shown. The builder keeps the edit button
            // and gains the delete button below, and only the second create() result is displayed.
            builder.setMessage(com.zhejiang.mobile.R.string.editanddelete_address).setPositiveButton(activity.getResources().getString(com.zhejiang.mobile.R.string.edit_address), new EditAddressListener(this, addressipsbean)).create();
            builder.setNegativeButton(activity.getResources().getString(com.zhejiang.mobile.R.string.delete_address), new DeleteAddressListener(this, addressipsbean)).create().show();
        }
        return true;
    }
}
