/*
 * Puts a freshly loaded city list into the grid, but only when the progress bar and adapter both
 * exist. It hides the bar, marks each entry whose simple name equals AppSettings.getIdAddress() as
 * selected, clears the mark on the others, then gives the list to the adapter.
 */
package com.talletia.mspice.ui;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.bean.AddressIpsBean;

import java.util.List;

class ZJListLoadRunnable implements Runnable {
    final ZJProgressCallback callback;
    final List list;
    
    ZJListLoadRunnable(ZJProgressCallback zjprogresscallback, List list1) {
        callback = zjprogresscallback;
        list = list1;
    }

    public void run() {
        if (callback.progressBar != null && callback.activity.adapter != null) {
            callback.progressBar.setVisibility(8);
            // Mark the currently configured address as selected
            for (AddressIpsBean addressipsbean : (List<AddressIpsBean>) list) {
                // Entries with a null or empty simple name are skipped and keep whatever selection
                // flag they already had.
                if (addressipsbean.getSimpleName() == null || addressipsbean.getSimpleName().isEmpty()) {
                    continue;
                }
                if (addressipsbean.getSimpleName().equals(AppSettings.getIdAddress())) {
                    addressipsbean.setIraiSelected(true);
                } else {
                    addressipsbean.setIraiSelected(false);
                }
            }
            callback.activity.adapter.setItems(list);
        }
    }
}
