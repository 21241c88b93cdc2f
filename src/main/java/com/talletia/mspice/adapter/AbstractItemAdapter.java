/*
 * Base for list adapters whose rows come from one layout resource and a list of items of type T,
 * built on the application context from AppContext rather than a caller's context. getView
 * inflates a fresh row only when no recycled view is supplied and calls initViewHolder on it; a
 * recycled row goes through updateRecycledView instead. Both paths end in bindView, which
 * subclasses implement to fill the row for a position. setItems, removeItem and
 * setSelectedPosition each change the adapter's state and then call notifyDataSetChanged so the
 * list redraws.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talletia.mspice.util.AppContext;

import java.util.List;

public abstract class AbstractItemAdapter<T> extends ArrayAdapter<T> {

    public static final String logTag = "AMyItemsAdapter";
    public static final String POSITION_KEY = "position";
    public static final int NO_POSITION = -1;
    public static final int[] margins = new int[]{2, 2, 2, 2};
    protected int layoutResId;
    protected List<T> items;
    protected View currentView;
    protected int selectedPosition;
    protected BundleCallback listener;
    protected int lastPosition = NO_POSITION;
    protected Context context;

    /**
     * getCount, getItem and getView read the items field rather than the list held by
     * ArrayAdapter, so setItems changes what these methods see.
     */
    public AbstractItemAdapter(final int layoutResId, final List<T> items) {
        super(AppContext.getContext(), layoutResId, items);
        this.context = AppContext.getContext();
        this.layoutResId = layoutResId;
        this.items = items;
    }

    public void setSelectedPosition(final int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    public abstract void bindView(final int position, final View root);

    public abstract void initViewHolder(final View root);

    public void setListener(final BundleCallback listener) {
        this.listener = listener;
    }

    public void setItems(final List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Removes from the list in place, so items must be a modifiable list, and the index must be in
     * range or List.remove throws.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public abstract void updateRecycledView(final View root);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(final int index) {
        // Returns null for a null list or an index outside 0 to getCount() - 1; with 3 items,
        // index 3 or -1 yields null instead of an exception.
        return items == null || index < 0 || index >= getCount() ? null
                : items.get(index);
    }

    @Override
    public long getItemId(final int index) {
        return index;
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        final View root;
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // resolved against the list.
            root = inflater.inflate(layoutResId, null);
            initViewHolder(root);
            // initViewHolder has just run, so whatever it left in currentView becomes the tag of
            // the new root.
            root.setTag(currentView);
        } else {
            root = convertView;
            updateRecycledView(root);
        }
        bindView(position, root);
        return root;
    }
}
