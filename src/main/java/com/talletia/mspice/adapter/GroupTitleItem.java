/*
 * A settings row that only shows a title: it passes no icon and no click listener to SettingItem,
 * and fills the inherited contentView from the group_item_title layout with the title text.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhejiang.mobile.R;

public class GroupTitleItem extends SettingItem {
    private View itemView;

    public GroupTitleItem(Context context, int sort) {
        super(context, sort, 0, null, R.layout.group_item_title);
    }

    @Override
    public View createView() {
        itemView = LayoutInflater.from(context).inflate(layoutRes, null);
        contentView = (TextView) itemView.findViewById(R.id.content_tv);
        contentView.setText(title);
        return itemView;
    }
}
