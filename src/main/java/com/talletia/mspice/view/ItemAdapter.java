package com.talletia.mspice.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Base adapter that fills a MyLinearLayout container with one view per item.
 *
 * @param <T>
 *            The type of data this adapter accepts.
 */
public abstract class ItemAdapter<T> {

    private List<T> items;

    private LinearLayout.LayoutParams itemParams;

    private MyLinearLayout container;
    protected Context context;

    public ItemAdapter(Context context) {
        this.context = context;
        initLayoutParams();
    }

    /**
     * Weight 1 splits spare space evenly among children along the container's orientation.
     */
    private void initLayoutParams() {
        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1f;
    }

    private void refreshViews() {
        // Does nothing until both items and container are set, so they may be set in either order.
        if (items == null || container == null) {
            return;
        }

        // Rebuilds every child, calling getView once per item.
        container.removeAllViews();
        int count = items.size();

        for (int i = 0; i < count; i++) {
            container.addView(getView(i), itemParams);
        }
    }

    /**
     * Create a view to display the data at the specified position. The view
     * created will be displayed in the container based on the index
     * of the view
     *
     * @param position
     *            (int) Index position of the item to be displayed.
     * @return Created view.
     */
    public abstract View getView(int position);

    public void setContainer(MyLinearLayout container) {
        this.container = container;
        refreshViews();
    }

    public void setItems(List<T> item) {
        this.items = item;
        refreshViews();
    }

    public T getItem(int index) {
        // Throws if no items are set or the index is out of range.
        return items.get(index);
    }

    /**
     * 这里只能获取container中的childview
     */
    public View getChildView(int index) {
        // Returns null for an out-of-range index. A container must already be set.
        if (index < container.getChildCount() && index >= 0) {
            return container.getChildAt(index);
        } else {
            return null;
        }
    }

    public List<T> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }
}
