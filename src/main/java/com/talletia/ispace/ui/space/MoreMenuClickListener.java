/*
 * Opens the host fragment's more-menu popup below the path text when the title's left area is
 * tapped.
 */
package com.talletia.ispace.ui.space;

import android.view.View;

class MoreMenuClickListener implements View.OnClickListener {
    final SpaceFileFragment fragment;

    MoreMenuClickListener(SpaceFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
       fragment.showMoreMenu();
    }
}
