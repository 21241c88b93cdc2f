/*
 * Wired to the cancel button: empties the collection from dataModel.getFileManager(), then redraws
 * the list fragment's adapters.
 */
package com.talletia.ispace.ui.space;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final SpaceFileFragment fragment;

    ClearClickListener(SpaceFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dataModel.getFileManager().clear();
        fragment.refreshFragments();
    }
}
