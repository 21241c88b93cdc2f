/*
 * Lays out a flat list of AppItem objects as a grid with two cells per row, on top of
 * ListBaseAdapter's holder-based getView. ListBaseAdapter asks this class for a row view and a
 * holder, which initHolder fills once, then calls bindRow for each position. getCount halves the
 * item count, rounding up, and getItemPair maps row r to items 2r and 2r+1. Each cell loads its
 * icon through the shared ImageLoader and gets a click listener that runs the item's action.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.base.BaseFragment;

import com.zhejiang.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talletia.mspice.adapter.item.AppItem;

/**
 * Extends the raw ListBaseAdapter, so data holds plain objects that are cast to AppItem and the
 * holder methods take Object; the Object overloads below only cast and forward.
 */
public class AppGridAdapter extends ListBaseAdapter {

    private AppGridAdapter(Context context) {
        super(context);
    }

    /**
     * Always returns null, and getItem returns this result; rows read their items through
     * getItemPair instead.
     */
    public AppItem getItemData(int position) {
        return null;
    }

    public AppGridAdapter(Context context, BaseFragment currentFragment) {
        this(context);
        this.fragment = currentFragment;
        // Icons are cached in memory and on disk, and a failed load or an empty address shows the
        // black drawable.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).showImageOnFail(R.drawable.black)
                .showImageForEmptyUri(R.drawable.black).build();
    }


    private BaseFragment fragment;
    private DisplayImageOptions imageOptions;


    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.adapter_appliaction_item, null);
    }

    public AppGridHolder createGridHolder() {
        return new AppGridHolder(this);
    }

    public void bindRow(int position, AppGridHolder holder) {
        // True only on the last row when the item count is odd. With 5 items getCount is 3, so row
        // 2 matches and 3*2=6 > 5. With 4 items getCount is 2 and 2*2=4 is not greater than 4, so
        // every row takes the two-cell branch.
        if (position == this.getCount() - 1
                && this.getCount() * 2 > data.size()) {
            DisplayImageOptions tempImageOptions;
            tempImageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisc(true)
                    .showImageOnFail(R.drawable.black)
                    .showImageForEmptyUri(R.drawable.black).build();
            // INVISIBLE rather than GONE keeps the space of the empty second cell.
            holder.layout2.setVisibility(View.INVISIBLE);
            // On this row getItemPair has null as its second entry, so only the first cell is
            // touched.
            AppItem item1 = getItemPair(position)[0];
            if (item1.getItem() != null) {
                ImageLoader.getInstance().displayImage(
                        item1.getItem().getAddress(), holder.icon1,
                        tempImageOptions);
                holder.name1.setText(item1.getItem().getToken());
            }
            // Clears any listener left on the second cell from an earlier two-cell binding of this
            // recycled row.
            holder.layout2.setOnClickListener(null);
            holder.layout1.setOnClickListener(new AppGridClickListener(this,
                    item1));

        } else {
            // Shows the second cell again in case this recycled row was last bound as the odd last
            // row.
            holder.layout2.setVisibility(View.VISIBLE);
            AppItem item1 = getItemPair(position)[0];
            AppItem item2 = getItemPair(position)[1];
            // When an entry has no inner item, that cell's icon and name keep what they showed
            // before.
            if (item1.getItem() != null) {
                ImageLoader.getInstance().displayImage(
                        item1.getItem().getAddress(), holder.icon1,
                        imageOptions);
                holder.name1.setText(item1.getItem().getToken());
            }
            if (item2.getItem() != null) {
                ImageLoader.getInstance().displayImage(
                        item2.getItem().getAddress(), holder.icon2,
                        imageOptions);
                holder.name2.setText(item2.getItem().getToken());
            }
            holder.layout1.setOnClickListener(new AppGridClickListener(this,
                    item1));
            holder.layout2.setOnClickListener(new AppGridClickListener(this,
                    item2));
        }
    }

    public void initHolder(View currentView, AppGridHolder newHolder) {
        newHolder.icon1 = (ImageView) currentView
                .findViewById(R.id.appliaciton_icon_1);
        newHolder.name1 = (TextView) currentView
                .findViewById(R.id.appliaction_name_1);
        newHolder.icon2 = (ImageView) currentView
                .findViewById(R.id.appliaciton_icon_2);
        newHolder.name2 = (TextView) currentView
                .findViewById(R.id.appliaction_name_2);
        newHolder.layout1 = (RelativeLayout) currentView
                .findViewById(R.id.app_01);
        newHolder.layout2 = (RelativeLayout) currentView
                .findViewById(R.id.app_02);
        newHolder.divider = (ImageView) currentView.findViewById(R.id.line);
    }

    @Override
    public Object createHolder() {
        return createGridHolder();
    }

    @Override
    public void initHolder(View currentView, Object newHolder) {
        initHolder(currentView, (AppGridHolder) newHolder);
    }

    @Override
    public void bindRow(int position, Object newHolder) {
        bindRow(position, (AppGridHolder) newHolder);
    }

    /**
     * Returns null when no data is set. Row r maps to indices 2r and 2r+1, but if 2r+2 exceeds the
     * size only index 2r exists. For example, with 5 items row 2 gives {item 4, null}.
     */
    public AppItem[] getItemPair(int position) {
        if (data == null) {
            return null;
        }
        if ((position + 1) * 2 > data.size()) {
            return new AppItem[]{(AppItem) data.get(position * 2), null};
        }
        return new AppItem[]{(AppItem) data.get(position * 2),
                (AppItem) data.get(position * 2 + 1)};
    }

    @Override
    public int getCount() {
        // Rounds up: 5 items give (5+1)/2 = 3 rows, 4 items give 2, and no data gives 0.
        return data == null ? 0 : (data.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    /**
     * Returns the position, as ListBaseAdapter does.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
