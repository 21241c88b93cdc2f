/*
 * Wired to the select-all button: adds every entry of dataModel.getItems() to the file manager,
 * then redraws the adapters.
 */
package com.talletia.ispace.ui.space;

import android.view.View;

class PasteClickListener implements View.OnClickListener {
    final SpaceFileFragment fragment;

    PasteClickListener(SpaceFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dataModel.getFileManager().addAll(fragment.dataModel.getItems());
        fragment.refreshFragments();
    }
}
