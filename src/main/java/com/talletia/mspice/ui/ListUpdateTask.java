/*
 * Hides the address list's loading bar and hands the loaded addresses to the adapter; if either
 * the bar or the adapter is null, nothing happens.
 */
package com.talletia.mspice.ui;

import java.util.List;

class ListUpdateTask implements Runnable {
    final AddressIpListCallback callback;
    final List items;
    
    ListUpdateTask(AddressIpListCallback addressiplistcallback, List list) {
        callback = addressiplistcallback;
        items = list;
    }

    public void run() {
        if (callback.progressBar != null && callback.activity.adapter != null) {
            callback.progressBar.setVisibility(8);
            callback.activity.adapter.setAddresses(items);
        }
    }
}
