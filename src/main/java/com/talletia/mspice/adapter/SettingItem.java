/*
 * Describes one settings row by its icon resource, title, layout and click listener, and builds
 * the row view on demand. createView inflates the layout and fills in the icon and title. It keeps
 * an SLinearLayout container for select and deselect, and sends clicks on the row and on an
 * optional more button to the same clickListener through small forwarding listeners. When the
 * context is an ABinderActivity, the icon's background is registered with the skin manager so skin
 * changes can restyle it.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.entity.DynamicAttr;

import com.zhejiang.mobile.R;
import com.talletia.mspice.ui.ABinderActivity;
import com.li.widget.selector.SLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置Adapter中每一个View对于Item
 *
 */
public class SettingItem {
    /**
     * Set only when item_ll is an SLinearLayout. While it stays null, select and deselect do
     * nothing.
     */
    private SLinearLayout selectorLayout;

    public int iconRes;
    public String title;
    public View.OnClickListener clickListener;
    public Context context;
    public TextView contentView;
    public View moreButton;
    public int layoutRes;
    public int sortOrder;

    /**
     * Uses the default item_setting layout.
     */
    public SettingItem(Context context, int title, int iconRes,
                       View.OnClickListener clickListener) {
        this(context, title, iconRes, clickListener, R.layout.item_setting);
    }

    public SettingItem(Context context, int title, int iconRes,
                       View.OnClickListener clickListener, int layout) {
        // Resolves the title string resource through the context before storing it.
        this(context, context.getResources().getText(title).toString(),
                iconRes, clickListener, layout);
    }

    public SettingItem(Context context, String title, int iconRes,
                       View.OnClickListener clickListener, int layout) {
        this.context = context;
        this.iconRes = iconRes;
        this.title = title;
        this.clickListener = clickListener;
        this.layoutRes = layout;
    }

    public View createView() {
        // The layout must contain icon_iv and content_tv, since both are used without null checks;
        // item_ll and more_btn are optional.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        ImageView iconView = (ImageView) view
                .findViewById(R.id.icon_iv);
        contentView = (TextView) view
                .findViewById(R.id.content_tv);
        LinearLayout selectorContainer = (LinearLayout) view
                .findViewById(R.id.item_ll);
        if (selectorContainer != null
                && selectorContainer instanceof SLinearLayout) {
            selectorLayout = (SLinearLayout) selectorContainer;
        }
        if (view.findViewById(R.id.more_btn) != null) {
            moreButton = view.findViewById(R.id.more_btn);
            moreButton.setOnClickListener(new SettingMoreClickListener(this));
        }
        iconView.setBackgroundDrawable(context.getResources().getDrawable(
                iconRes));
        contentView.setText(title);
        // Registers the icon's background attribute with iconRes so the skinning activity can swap
        // it.
        if (context instanceof ABinderActivity) {
            List<DynamicAttr> iconAttr = new ArrayList<DynamicAttr>();
            iconAttr.add(new DynamicAttr("background", iconRes));
            ((ABinderActivity) context).dynamicAddView(iconView, iconAttr);
        }
        // The forwarding listener reads clickListener at click time, so a listener assigned after
        // createView still takes effect.
        view.setOnClickListener(new SettingRowClickListener(this));
        return view;
    }

    /**
     * Has an effect only after createView has found an SLinearLayout.
     */
    public void select() {
        if (selectorLayout != null)
            selectorLayout.toOn();
    }

    /**
     * Like select, this does nothing until createView has found an SLinearLayout.
     */
    public void deselect() {
        if (selectorLayout != null)
            selectorLayout.toNoraml();
    }
}
