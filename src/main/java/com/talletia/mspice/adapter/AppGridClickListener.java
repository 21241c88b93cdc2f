/*
 * Click handler for one grid cell: any click runs execute on the AppItem the listener was built
 * with, whichever view was clicked.
 */
package com.talletia.mspice.adapter;

import android.view.View;

import com.talletia.mspice.adapter.item.AppItem;

public class AppGridClickListener implements View.OnClickListener {

    private AppItem item;

    final AppGridAdapter adapter;

    public AppGridClickListener(AppGridAdapter adapter, AppItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.execute();
    }
}
