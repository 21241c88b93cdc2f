/*
 * Opens SpaceSearchActivity when the title's search button is tapped.
 */
package com.talletia.ispace.ui.space;

import android.content.Intent;
import android.view.View;

import com.talletia.ispace.ui.SpaceSearchActivity;

class SearchClickListener implements View.OnClickListener {
    final SpaceFileFragment fragment;

    SearchClickListener(SpaceFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SpaceSearchActivity.class);
        
        // Started from the host activity, so the result reaches the activity's onActivityResult
        // with request code 3, not this fragment.
        fragment.getActivity().startActivityForResult(intent,3);
    }
}
