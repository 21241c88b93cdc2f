/*
 * Base for list adapters that keep an ArrayList of items of type T and a view holder of type K for
 * each row. getView builds a row once through createHolder, createView and initHolder, then stores
 * the holder as the view's tag. On reuse it takes the holder back from the tag, and in both cases
 * it then calls bindRow with the position.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ListBaseAdapter<T, K> extends BaseAdapter {

    protected ArrayList<T> data;
    public Context context;

    public ListBaseAdapter(Context context) {
        this.context = context;
    }


    public abstract View createView(Context context);

    public abstract K createHolder();

    public abstract void bindRow(int position, K newHolder);

    public abstract void initHolder(View currentView, K newHolder);

    /**
     * Keeps the given list rather than a copy, then redraws.
     */
    public void setData(ArrayList<T> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null when there is no data; out-of-range positions throw from ArrayList.get.
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        K newHolder = null;
        View currentView = convertView;
        if (currentView == null) {
            newHolder = createHolder();
            currentView = createView(context);
            initHolder(currentView, newHolder);
            // The tag is how a recycled view finds its holder again in the branch below.
            currentView.setTag(newHolder);
        } else {
            // Unchecked cast, which holds because every view this adapter creates carries a K tag.
            newHolder = (K) currentView.getTag();
        }
        bindRow(position, newHolder);
        return currentView;
    }
}
