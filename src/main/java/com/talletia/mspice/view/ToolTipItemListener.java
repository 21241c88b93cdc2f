package com.talletia.mspice.view;

import android.view.View;

/**
 * An OnItemClickListener listener.
 */
public interface ToolTipItemListener {

    /**
     * Callback method to be invoked when an item in this MenuView has
     * been clicked.
     * @param view the view will be clicked
     * @param index id of the clicked view
     */
    void onItemClick(View view, int index);
}
