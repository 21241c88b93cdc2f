/*
 * Opens SpaceListActivity for the file type tapped in the type grid, passing the type name as
 * "dir" with isFormType set to true.
 */
package com.talletia.ispace.ui.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.ispace.ui.SpaceListActivity;

class FileTypeClickListener implements AdapterView.OnItemClickListener {
    final FileTypeFragment fragment;

    FileTypeClickListener(FileTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // position indexes typeNames directly, so the array order must match the adapter's item
        // order; tapping position 2 sends FileIcons.FOURTH_TYPE.
        bundle.putString("dir", fragment.typeNames[position]);
        bundle.putBoolean("isFormType", true);//点击类型进行的跳转
        intent.setClass(fragment.getActivity(), SpaceListActivity.class);
        intent.putExtras(bundle);
        fragment.getActivity().startActivity(intent);
    }
}
