/*
 * Shows a list of SettingItem rows, each of which builds its own view, and marks at most one row
 * as selected on each pass.
 */
package com.talletia.mspice.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class SectionAdapter extends BaseAdapter {

    private List<SettingItem> items;
    /**
     * -1 matches no position, so no row is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(final int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    public void setItems(final List<SettingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, final ViewGroup parent) {
        // convertView is not reused: each call builds a new view with createView, then select or
        // deselect is applied once that view exists.
        final View itemView = items.get(i).createView();
        if (i == selectedPosition)
            items.get(i).select();
        else
            items.get(i).deselect();
        return itemView;
    }

}
