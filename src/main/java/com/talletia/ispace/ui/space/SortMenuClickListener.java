/*
 * Shows the host fragment's sort popup, placed under the title's menu button, when that button is
 * tapped.
 */
package com.talletia.ispace.ui.space;

import android.view.View;

class SortMenuClickListener implements View.OnClickListener {
    final SpaceFileFragment fragment;

    SortMenuClickListener(SpaceFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSortMenu();
    }
}
