/*
 * Holds the views of one grid row, made of two cells, each with an icon, a name and an enclosing
 * layout, plus a divider. AppGridAdapter.initHolder fills these fields.
 */
package com.talletia.mspice.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AppGridHolder extends EmptyMarker {
    final AppGridAdapter adapter;
    ImageView icon1;
    TextView name1;
    ImageView icon2;
    TextView name2;

    RelativeLayout layout1;
    RelativeLayout layout2;
    ImageView divider;

    public AppGridHolder(AppGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
