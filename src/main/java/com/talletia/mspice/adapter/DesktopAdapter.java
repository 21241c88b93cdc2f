/*
 * Builds the rows of the virtual machine desktop list from DesktopItem entries, showing each
 * entry's name, a system label and background chosen by its osInfo, a fast-mode button and a
 * default-selection check mark. Per-row fast-mode flags live in the config store under keys made
 * of "fast_", the irai_name value read at construction and the row position; toggleFastMode flips
 * one flag and getView reads it back. Each clickable icon is tagged with its row position, and the
 * four click listener classes read that tag and forward it to the DesktopActionListener given to
 * the constructor. When a fragment is set, every background chosen in getView is also passed to
 * its dynamicAddView.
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

/**
 * 虚拟机桌面列表适配器
 */

public class DesktopAdapter extends BaseAdapter {

    int state;
    private List<DesktopItem> items;
    private Context context;
    /**
     * Row shown as the default; it starts at 0, so row 0 shows the check mark until
     * setSelectedPosition is called, and that setter does not redraw the list itself.
     */
    private int selectedPosition;
    /**
     * Optional; while null, getView still sets every background directly but passes nothing to
     * dynamicAddView.
     */
    private BaseFragment fragment;
    /**
     * Package-private so the click listener classes can reach it; the default, go and restart
     * listeners skip the call when it is null.
     */
    DesktopActionListener actionListener;
    private AppConfig settings;
    private String iraiName;

    public DesktopAdapter(Context con, DesktopActionListener acListener) {
        context = con;
        actionListener = acListener;
        settings = new AppConfig();
        settings.setBaseUrl(settings.getAppSimpleName());
        // Read once here, so getView and toggleFastMode build their keys from this cached value
        // even if irai_name changes later.
        iraiName = settings.getConfigStore().getString("irai_name", "");
    }

    public void setSelectedPosition(final int pos) {
        selectedPosition = pos;
    }

    public void setFragment(final BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(final List<DesktopItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Reads the current flag, stores its negation, commits, then redraws so getView shows the
     * other fast button drawable. With irai_name "vm" and pos 3 the key is "fast_vm3"; a missing
     * key counts as false, so the first toggle stores true.
     */
    public void toggleFastMode(final int pos) {
        Boolean mode = settings.getConfigStore().getBoolean("fast_" + iraiName + pos, false);
        settings.getConfigStore().putBoolean("fast_" + iraiName + pos, !mode);
        settings.getConfigStore().commit();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns Integer 0 rather than null when no list is set; with a list, an index out of
        // range throws from List.get.
        return items == null ? 0 : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        DesktopViewHolder viewHolder = null;
        // Only a newly inflated row looks up its child views; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            viewHolder = new DesktopViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_desktop, null);

            viewHolder.loadingLayout = (RelativeLayout) convertView
                    .findViewById(R.id.desktop_loading_rl);
            viewHolder.loadingIcon = (ImageView) convertView
                    .findViewById(R.id.desktop_loading_iv);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.desktop_name_tv);
            viewHolder.sysText = (TextView) convertView
                    .findViewById(R.id.desktop_sys_tv);
            viewHolder.defaultIcon = (ImageView) convertView
                    .findViewById(R.id.desktop_default_iv);
            viewHolder.defaultLayout = (LinearLayout) convertView
                    .findViewById(R.id.desktop_default_ll);
            viewHolder.restartIcon = (ImageView) convertView
                    .findViewById(R.id.desktop_restart_iv);
            viewHolder.goIcon = (ImageView) convertView
                    .findViewById(R.id.desktop_go_iv);
            viewHolder.fastIcon = (ImageView) convertView
                    .findViewById(R.id.desktop_fast_iv);
            viewHolder.dividerLine = (RelativeLayout) convertView
                    .findViewById(R.id.desktop_line);
            viewHolder.defaultIconLayout = (RelativeLayout) convertView
                    .findViewById(R.id.desktop_default_icon_rl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DesktopViewHolder) convertView.getTag();
        }

        DesktopItem item = items.get(position);
        viewHolder.nameText.setText(item.getVdName());

        viewHolder.dividerLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //设置等待控件是否显示及背景
        viewHolder.loadingIcon.setVisibility(View.GONE);
        // Collects the loading layout's background so the same drawable can be handed to
        // dynamicAddView below.
        List<DynamicAttr> loadAttrs = new ArrayList<DynamicAttr>();
        // osInfo values 1 to 5 are named. Any other value gives an empty sysText and the layout's own
        // loading background, as on a new row.
        switch (item.getOsInfo()) {
            case 1:
                //XP
                viewHolder.sysText.setText(context.getResources().getString(R.string.cloud_sys_label) + "winxp");
                viewHolder.loadingLayout.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.pc_xp));

                loadAttrs.add(new DynamicAttr("background", R.drawable.pc_xp));
                break;
            case 2:
                //win7
                viewHolder.sysText.setText(context.getResources().getString(R.string.cloud_sys_label) + "win7");
                viewHolder.loadingLayout.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.pc_win7));

                loadAttrs.add(new DynamicAttr("background", R.drawable.pc_win7));
                break;
            case 3:
                //win8
                viewHolder.sysText.setText(context.getResources().getString(R.string.cloud_sys_label) + "win8");
                viewHolder.loadingLayout.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.pc_win8));

                loadAttrs.add(new DynamicAttr("background", R.drawable.pc_win8));
                break;
            case 4:
                //win10
                viewHolder.sysText.setText(context.getResources().getString(R.string.cloud_sys_label) + "win10");
                viewHolder.loadingLayout.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.pc_win10));

                loadAttrs.add(new DynamicAttr("background", R.drawable.pc_win10));
                break;
            case 5:
                //linux
                viewHolder.sysText.setText(context.getResources().getString(R.string.cloud_sys_label) + "linux");
                viewHolder.loadingLayout.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.pc_linux));

                loadAttrs.add(new DynamicAttr("background", R.drawable.pc_linux));
                break;
            // Values outside 1 to 5 clear the label but still set and register the pc_win7
            // background, so a recycled row does not keep the previous item's loading drawable.
            default:
                viewHolder.sysText.setText("");
                viewHolder.loadingLayout.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.pc_win7));

                loadAttrs.add(new DynamicAttr("background", R.drawable.pc_win7));
                break;
        }
        // Skipped while no fragment is set; the background set above still applies.
        if (fragment != null) {
            fragment.dynamicAddView(viewHolder.loadingLayout, loadAttrs);
        }
        //设置图片的标记
        viewHolder.defaultLayout.setTag(position);
        viewHolder.goIcon.setTag(position);
        viewHolder.restartIcon.setTag(position);
        viewHolder.fastIcon.setTag(position);

        //添加快速模式选择框
        List<DynamicAttr> fastAttrs = new ArrayList<DynamicAttr>();
        // A stored true shows desktop_slow_btn and false or a missing key shows desktop_fast_btn,
        // so after toggleFastMode the drawable swaps on the next redraw.
        if (settings.getConfigStore().getBoolean("fast_" + iraiName + position, false)) {
            viewHolder.fastIcon.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.desktop_slow_btn));

            fastAttrs.add(new DynamicAttr("background", R.drawable.desktop_slow_btn));
        } else {
            viewHolder.fastIcon.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.desktop_fast_btn));

            fastAttrs.add(new DynamicAttr("background", R.drawable.desktop_fast_btn));
        }
        if (fragment != null) {
            fragment.dynamicAddView(viewHolder.fastIcon, fastAttrs);
        }

        //设置默认选中虚拟机checkbox
        List<DynamicAttr> defaultAttrs = new ArrayList<DynamicAttr>();
        // Only the selected row shows the check-mark layout; every other row hides it with GONE
        // and gets the unchecked drawable.
        if (position == selectedPosition) {
            viewHolder.defaultIcon.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.btn_check_at));

            viewHolder.defaultIconLayout.setVisibility(View.VISIBLE);
            defaultAttrs.add(new DynamicAttr("background", R.drawable.btn_check_at));
        } else {
            viewHolder.defaultIcon.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.btn_check));

            viewHolder.defaultIconLayout.setVisibility(View.GONE);
            defaultAttrs.add(new DynamicAttr("background", R.drawable.btn_check));
        }
        if (fragment != null) {
            fragment.dynamicAddView(viewHolder.defaultIcon, defaultAttrs);
        }
        //设置图标的点击监听器
        viewHolder.defaultLayout
                .setOnClickListener(new DesktopDefaultClickListener(this));

        // New listener objects are made on each bind; they hold only the adapter and take the
        // position from the clicked view's tag.
        viewHolder.goIcon
                .setOnClickListener(new DesktopGoClickListener(this));

        viewHolder.fastIcon
                .setOnClickListener(new DesktopFastClickListener(this));

        viewHolder.restartIcon
                .setOnClickListener(new DesktopRestartClickListener(this));

        return convertView;
    }
}
