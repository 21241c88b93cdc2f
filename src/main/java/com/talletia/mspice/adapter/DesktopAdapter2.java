/*
 * Backs a list of desktop rows. Each row shows the desktop name, plus an operating-system label
 * and background picked from the item's OS code. It also shows a fast/slow toggle whose state is
 * kept in the app's config store, and a check marker on the selected row. Row views are inflated
 * once, cached in a holder through the view tag, and rebound on every getView call. Each of the
 * four clickable views gets its row position as its tag, and listener classes in this package read
 * that tag and pass it to the OnItemActionListener given at construction.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.base.BaseFragment;
import cn.feng.skin.manager.entity.DynamicAttr;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.bean.DesktopItem;

import java.util.ArrayList;
import java.util.List;

public class DesktopAdapter2 extends BaseAdapter {

    /**
     * Null until setItems is called. getCount then reports 0, so the list never asks getView for a
     * row while it is null.
     */
    private List<DesktopItem> items;
    private Context context;

    /**
     * Starts at 0, so the first row shows the check marker until another index is set.
     */
    private int selectedIndex;
    /**
     * Package-private so the click listener classes can read it when a click arrives. It may be
     * null.
     */
    OnItemActionListener callback;
    int itemCount;
    private AppConfig settings;
    private BaseFragment fragment;
    /**
     * Part of every fast-flag key. It is read once in the constructor, so a later change to the
     * stored name is only seen by a new adapter.
     */
    private String iraiName;

    public DesktopAdapter2(Context context, OnItemActionListener callback) {

        this.context = context;
        this.callback = callback;
        // The base URL is set from the app's simple name before the config store is read below, as
        // KeyManager also does.
        settings = new AppConfig();
        settings.setBaseUrl(settings.getAppSimpleName());
        iraiName = settings.getConfigStore().getString(
                                   "irai_name", "");
    }
    
    /**
     * Only stores the index. Nothing is redrawn until the adapter is notified or the list rebinds
     * its rows.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Optional. While it stays null, getView still sets backgrounds directly but registers no
     * views with a fragment.
     */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Keeps the caller's list as given and redraws every visible row.
     */
    public void setItems(List<DesktopItem> iter_items) {
        items = iter_items;
        notifyDataSetChanged();
    }

    // Fast mode flag is stored per user name and desktop position
    public void toggleFast(int position) {
        // Reads the flag (false when unset), stores its opposite and commits at once. For name "u"
        // and position 2 the key is "fast_u2". The redraw makes getView read the new value and
        // swap the icon.
        Boolean value = settings.getConfigStore().getBoolean("fast_" + iraiName+position, false);
        settings.getConfigStore().putBoolean("fast_" + iraiName+position, !value);
        settings.getConfigStore().commit();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items == null) {
            return 0;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position, not the item, when
        // the list changes.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LegacyDesktopViewHolder holder;
        // A new row view is inflated and its child views are looked up once. Recycled rows reuse
        // the holder stored in their tag, so every view state below must be set again on each
        // bind.
        if (convertView == null) {
            holder = new LegacyDesktopViewHolder();
            // 获得ViewHolder对象
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_desktop, null);
            holder.loadingLayout = (RelativeLayout) convertView
                    .findViewById(R.id.desktop_loading_rl);
            holder.loadingIcon = (ImageView) convertView
                    .findViewById(R.id.desktop_loading_iv);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.desktop_name_tv);
            holder.sysText = (TextView) convertView
                    .findViewById(R.id.desktop_sys_tv);
            holder.defaultIcon = (ImageView) convertView
                    .findViewById(R.id.desktop_default_iv);
            holder.defaultLayout = (LinearLayout) convertView
                    .findViewById(R.id.desktop_default_ll);
            holder.restartIcon = (ImageView) convertView
                    .findViewById(R.id.desktop_restart_iv);
            holder.goIcon = (ImageView) convertView
                    .findViewById(R.id.desktop_go_iv);
            holder.fastIcon = (ImageView) convertView
                    .findViewById(R.id.desktop_fast_iv);
            holder.dividerLine = (RelativeLayout) convertView
                    .findViewById(R.id.desktop_line);
            holder.defaultIconLayout = (RelativeLayout) convertView
                    .findViewById(R.id.desktop_default_icon_rl);
            // 缓存ViewHolder到convertView
            convertView.setTag(holder);
        } else {
            // 获取ViewHolder
            holder = (LegacyDesktopViewHolder) convertView.getTag();
        }
        DesktopItem item = items.get(position);
        holder.nameText.setText(item.getVdName());

        holder.dividerLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The loading icon is hidden on every bind, whatever state a recycled row had.
        holder.loadingIcon.setVisibility(View.GONE);
        
        // Collects the background attribute chosen below, for registration with the fragment.
        List<DynamicAttr> dlist = new ArrayList<DynamicAttr>();
        
        // OS codes 1 to 5 give XP, 7, 8, 10 and Linux. Any other code clears the label and
        // gives the layout's own background, as a newly inflated row has.
        switch (item.getOsInfo()) {
            case 1:
                holder.sysText.setText(context.getResources().getString(
                        R.string.cloud_sys_label)
                        + "winxp");
                holder.loadingLayout.setBackgroundDrawable(context
                        .getResources().getDrawable(R.drawable.pc_xp));
                
                DynamicAttr winxp = new DynamicAttr("background", R.drawable.pc_xp);
                dlist.add(winxp);
                
                break;
            case 2:
                holder.sysText.setText(context.getResources().getString(
                        R.string.cloud_sys_label)
                        + "win7");
                holder.loadingLayout.setBackgroundDrawable(context
                        .getResources().getDrawable(R.drawable.pc_win7));
                
                DynamicAttr win7 = new DynamicAttr("background",
                        R.drawable.pc_win7);
                dlist.add(win7);
                
                break;
            case 3:
                holder.sysText.setText(context.getResources().getString(
                        R.string.cloud_sys_label)
                        + "win8");
                holder.loadingLayout.setBackgroundDrawable(context
                        .getResources().getDrawable(R.drawable.pc_win8));
                
                DynamicAttr win8 = new DynamicAttr("background",
                        R.drawable.pc_win8);
                dlist.add(win8);
                
                break;
            case 4:
                holder.sysText.setText(context.getResources().getString(
                        R.string.cloud_sys_label)
                        + "win10");
                holder.loadingLayout.setBackgroundDrawable(context
                        .getResources().getDrawable(R.drawable.pc_win10));
                
                DynamicAttr win10 = new DynamicAttr("background",
                        R.drawable.pc_win10);
                dlist.add(win10);
                
                break;
            case 5:
                holder.sysText.setText(context.getResources().getString(
                        R.string.cloud_sys_label)
                        + "linux");
                holder.loadingLayout.setBackgroundDrawable(context
                        .getResources().getDrawable(R.drawable.pc_linux));
                DynamicAttr linux = new DynamicAttr("background",
                        R.drawable.pc_linux);
                dlist.add(linux);
                
                break;
            // Any other code clears the label and uses the same pc_win7 background as code 2.
            default:
                holder.sysText.setText("");
                holder.loadingLayout.setBackgroundDrawable(context
                        .getResources().getDrawable(R.drawable.pc_win7));
                dlist.add(new DynamicAttr("background", R.drawable.pc_win7));
                break;
        }
        
        // Registers the loading layout with its chosen background attribute, only when a fragment
        // was set.
        if(null != fragment) {
            fragment.dynamicAddView(holder.loadingLayout, dlist);
        }

        // The click listeners read the position back from these tags. Recycled rows get fresh tags
        // here, so a click reports the row's current position.
        holder.defaultLayout.setTag(position);
        holder.goIcon.setTag(position);
        holder.restartIcon.setTag(position);
        holder.fastIcon.setTag(position);
        
        List<DynamicAttr> klist = new ArrayList<DynamicAttr>();
        // Same key that toggleFast writes. True shows desktop_slow_btn; false or unset shows
        // desktop_fast_btn.
        Boolean value = settings.getConfigStore().getBoolean("fast_" + iraiName+position, false);
        if (value) 
        {
            holder.fastIcon.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.desktop_slow_btn));
            
            DynamicAttr fast_1 = new DynamicAttr("background", R.drawable.desktop_slow_btn);
            klist.add(fast_1);
            
        } else {
            holder.fastIcon.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.desktop_fast_btn));
            
            DynamicAttr fast_2 = new DynamicAttr("background", R.drawable.desktop_fast_btn);
            klist.add(fast_2);
        }
        
        if(null != fragment) {
            fragment.dynamicAddView(holder.fastIcon, klist);
        }
        
        List<DynamicAttr> lList = new ArrayList<DynamicAttr>();
        // Only the selected row shows the check-marker layout with the checked background. All
        // other rows hide it and get the unchecked background.
        if(position == selectedIndex) {
            holder.defaultIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_check_at));
            holder.defaultIconLayout.setVisibility(View.VISIBLE);
            DynamicAttr drawable = new DynamicAttr("background", R.drawable.btn_check_at);
            lList.add(drawable);
            
        } else {
            holder.defaultIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_check));
            holder.defaultIconLayout.setVisibility(View.GONE);

            DynamicAttr drawable = new DynamicAttr("background", R.drawable.btn_check);
            lList.add(drawable);
        }
        
        if(null != fragment) {
            fragment.dynamicAddView(holder.defaultIcon, lList);
        }

        // New listener objects are made on each bind. Each one keeps this adapter and reads its
        // callback only when the click happens.
        holder.defaultLayout.setOnClickListener(new ToggleClickListener(this));
        holder.goIcon.setOnClickListener(new ItemClickListener(this));
        holder.fastIcon.setOnClickListener(new FastClickListener(this));
        holder.restartIcon.setOnClickListener(new ImageDeleteClickListener(this));

        return convertView;
    }
}
