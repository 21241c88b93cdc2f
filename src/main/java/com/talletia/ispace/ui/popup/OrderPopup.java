/*
 * Shows a full-screen popup of six sort icons (name, time and size, each ascending and descending)
 * and highlights the one matching the order saved in AppSettings. A click posts MSG_ORDER_CHANGED
 * to the file-list handler, saves the chosen order and starts a SortDispatcher sort on the
 * handler's current items with the handler as target. It then redraws the icons from the saved
 * setting and closes. Because the highlight is re-read from AppSettings after every click, the
 * stored setting, not the sortOrder field, decides which icon is lit.
 */
package com.talletia.ispace.ui.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zhejiang.mobile.R;
import com.talletia.ispace.sort.SortDispatcher;
import com.talletia.ispace.ui.filelist.FileListHandler;
import com.talletia.mspice.AppSettings;

/*
 * 排序对话框
 */
public class OrderPopup implements View.OnClickListener {
    private Activity activity;
    private PopupWindow popupWindow;
    private LinearLayout contentLayout;

    // 升序和降序对应图片
    private ImageView nameAscIv;
    private ImageView nameDescIv;
    private ImageView timeAscIv;
    private ImageView timeDescIv;
    private ImageView sizeAscIv;
    private ImageView sizeDescIv;

    /**
     * Mirrors AppSettings.getFileOrderMode and must be non-null, since highlightSortOrder calls
     * equals on it.
     */
    private String sortOrder;
    private FileListHandler fileHandler;

    // 构造函数
    public OrderPopup(Activity activity, FileListHandler handler) {
        // Views are built right away, so the activity must be able to inflate layouts when the
        // popup is created.
        this.activity = activity;
        this.fileHandler = handler;
        initViews();
    }

    // 初始化界面
    private void initViews() {
        // Inflating with a null parent drops the root's layout params; the PopupWindow below
        // supplies the size instead.
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popwindow_order, null);
        nameAscIv = (ImageView) contentView.findViewById(R.id.name_ase_iv);
        nameDescIv = (ImageView) contentView.findViewById(R.id.name_des_iv);
        timeAscIv = (ImageView) contentView.findViewById(R.id.time_ase_iv);
        timeDescIv = (ImageView) contentView.findViewById(R.id.time_des_iv);
        sizeAscIv = (ImageView) contentView.findViewById(R.id.size_ase_iv);
        sizeDescIv = (ImageView) contentView.findViewById(R.id.size_des_iv);
        contentLayout = (LinearLayout) contentView
                .findViewById(R.id.order_content_layout);

        nameAscIv.setOnClickListener(this);
        nameDescIv.setOnClickListener(this);
        timeAscIv.setOnClickListener(this);
        timeDescIv.setOnClickListener(this);
        sizeAscIv.setOnClickListener(this);
        sizeDescIv.setOnClickListener(this);
        // The full-screen background also uses this listener, so a tap outside the icons reaches
        // the order_content_layout case and closes the popup.
        contentLayout.setOnClickListener(this);

        sortOrder = AppSettings.getFileOrderMode();
        // The order matters: updateIcons resets all six icons before highlightSortOrder lights
        // one. In the reverse order the highlight would be overwritten.
        updateIcons();
        highlightSortOrder();
        // 创建Popupwindow对象
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Outside touches are not used to close the popup; the full-screen content layout takes
        // those taps.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    // 更新对应图片
    private void updateIcons() {
        // Every icon gets its plain drawable, so the previously lit one is cleared before the new
        // highlight is applied.
        nameAscIv.setBackground(activity.getResources().getDrawable(R.drawable.order_name01));
        nameDescIv.setBackground(activity.getResources().getDrawable(R.drawable.order_name02));
        timeAscIv.setBackground(activity.getResources().getDrawable(R.drawable.order_default01));
        timeDescIv.setBackground(activity.getResources().getDrawable(R.drawable.order_default02));
        sizeAscIv.setBackground(activity.getResources().getDrawable(R.drawable.order_size01));
        sizeDescIv.setBackground(activity.getResources().getDrawable(R.drawable.order_size02));

    }

    // 高亮当前排序方式对应的图片
    private void highlightSortOrder() {
        // A saved mode that matches none of the six leaves every icon plain.
        if (sortOrder.equals(AppSettings.SORT_NAME_ASC)) {
            nameAscIv.setBackground(activity.getResources().getDrawable(R.drawable.order_name01_at));
        } else if (sortOrder.equals(AppSettings.SORT_NAME_DESC)) {
            nameDescIv.setBackground(activity.getResources().getDrawable(R.drawable.order_name02_at));
        } else if (sortOrder.equals(AppSettings.SORT_TIME_ASC)) {
            timeAscIv.setBackground(activity.getResources().getDrawable(R.drawable.order_default01_at));
        } else if (sortOrder.equals(AppSettings.SORT_TIME_DESC)) {
            timeDescIv.setBackground(activity.getResources().getDrawable(R.drawable.order_default02_at));
        } else if (sortOrder.equals(AppSettings.SORT_SIZE_ASC)) {
            sizeAscIv.setBackground(activity.getResources().getDrawable(R.drawable.order_size01_at));
        } else if (sortOrder.equals(AppSettings.SORT_SIZE_DESC)) {
            sizeDescIv.setBackground(activity.getResources().getDrawable(R.drawable.order_size02_at));
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showAt(View view) {
        // With MATCH_PARENT on both sides, NO_GRAVITY and offset 0,0, the popup covers the window
        // that the anchor view belongs to.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Posted before the switch, so it goes out on every click, including a background tap that
        // only closes the popup.
        fileHandler.sendEmptyMessage(FileListHandler.MSG_ORDER_CHANGED);
        switch (v.getId()) {
            case R.id.name_ase_iv: // 名称升序
                AppSettings.saveFileOrderMode(AppSettings.SORT_NAME_ASC);
                sortOrder = AppSettings.SORT_NAME_ASC;
                // Sorts the list getItems returns at this moment, which may be empty or null, and
                // passes the handler as the sort's target.
                SortDispatcher.startNameAscSort(fileHandler.getItems(),
                        fileHandler);
                break;
            case R.id.name_des_iv: // 名称降序
                AppSettings.saveFileOrderMode(AppSettings.SORT_NAME_DESC);
                sortOrder = AppSettings.SORT_NAME_DESC;
                SortDispatcher.startNameDescSort(fileHandler.getItems(),
                        fileHandler);
                break;
            case R.id.time_ase_iv: // 时间升序
                AppSettings.saveFileOrderMode(AppSettings.SORT_TIME_ASC);
                sortOrder = AppSettings.SORT_TIME_ASC;
                SortDispatcher.startSizeAscSort(fileHandler.getItems(),
                        fileHandler);
                break;
            case R.id.time_des_iv: // 时间降序
                AppSettings.saveFileOrderMode(AppSettings.SORT_TIME_DESC);
                sortOrder = AppSettings.SORT_TIME_DESC;
                SortDispatcher.startSizeDescSort(fileHandler.getItems(),
                        fileHandler);
                break;
            case R.id.size_ase_iv: // 大小升序
                AppSettings.saveFileOrderMode(AppSettings.SORT_SIZE_ASC);
                sortOrder = AppSettings.SORT_SIZE_ASC;
                SortDispatcher.startFileTimeDescSort(fileHandler.getItems(),
                        fileHandler);
                break;
            case R.id.size_des_iv: // 大小降序
                AppSettings.saveFileOrderMode(AppSettings.SORT_SIZE_DESC);
                sortOrder = AppSettings.SORT_SIZE_DESC;
                SortDispatcher.startFileTimeAscSort(fileHandler.getItems(),
                        fileHandler);
                break;
            case R.id.order_content_layout: // 点击其他区域关闭popupWindow
                dismiss();
                break;
        }
        // Re-reading the saved mode keeps the highlight matched to what AppSettings stored. After
        // a background tap this simply redraws the current highlight.
        sortOrder = AppSettings.getFileOrderMode();
        updateIcons();
        highlightSortOrder();
        // Every click, on any icon or on the background, ends with the popup closed.
        dismiss();
    }
}
