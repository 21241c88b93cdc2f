/*
 * Full-screen settings popup. The constructor inflates the setting_pad_activity layout, fills the
 * list with five setting rows and puts an AboutUsFragment view into the content frame, all before
 * anything is shown. show builds a fresh PopupWindow around that same root view and displays it
 * unless the owning activity is finishing. Only the safe-setting row has a click listener, which
 * swaps the content frame's view. isShowing and dismiss handle the case where the popup has never
 * been shown.
 */
package com.talletia.mspice.uipad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zhejiang.mobile.R;
import com.talletia.mspice.adapter.SectionAdapter;
import com.talletia.mspice.adapter.SettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用xml布局创建视图的设置弹出窗口。
 */
public class SettingPopupWindow {

    /**
     * Must be an Activity, since show casts it to check isFinishing.
     */
    private Context context;
    private View rootView;
    private ListView listView;
    private PopupWindow popupWindow;
    /**
     * Package-private so SettingPopupSafeClickListener can replace its child view.
     */
    FrameLayout contentFrame;
    private SectionAdapter adapter;
    AboutUsFragment contentPage;

    public SettingPopupWindow(Context context) {
        this.context = context;
        // The view tree is built once here and reused by every later show.
        rootView = createView();
    }

    private void showPopup() {
        // MATCH_PARENT in both directions fills the screen; the last argument makes the window
        // focusable.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation_style);
        // Color 0 is fully transparent, so only the content view is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new SettingPopupDismissListener(this));
    }

    private View createView() {
        View root = LayoutInflater.from(context).inflate(R.layout.setting_pad_activity, null);
        listView = (ListView) root.findViewById(R.id.setting_index);
        contentFrame = (FrameLayout) root.findViewById(R.id.content_view);
        buildMenu();
        listView.setAdapter(adapter);
        contentPage = new AboutUsFragment(context);
        // Clearing first leaves the frame holding exactly one page view.
        contentFrame.removeAllViews();
        contentFrame.addView(contentPage.createView());
        return root;
    }

    private void buildMenu() {
        List<SettingItem> menuItems = new ArrayList<>();
        // 安全设置
        SettingItem safeItem = new SettingItem(context, R.string.safe_setting,
                R.drawable.iconhelp01, new SettingPopupSafeClickListener(this));

        // 更改名称
        SettingItem changeNameItem = new SettingItem(context, R.string.change_name_setting,
                R.drawable.iconhelp02, null);

        // 帮助
        SettingItem helpItem = new SettingItem(context, R.string.help_setting,
                R.drawable.iconhelp03, null);

        // 意见反馈
        SettingItem feedbackItem = new SettingItem(context, R.string.feedback_setting,
                R.drawable.iconhelp04, null);

        // 关于我们
        SettingItem aboutItem = new SettingItem(context, R.string.about_us_setting,
                R.drawable.iconhelp05, null);

        // Added in this order, so safeItem is row 0 and aboutItem row 4; only safeItem carries a
        // click listener, and the other four were built with null.
        menuItems.add(safeItem);
        menuItems.add(changeNameItem);
        menuItems.add(helpItem);
        menuItems.add(feedbackItem);
        menuItems.add(aboutItem);

        adapter = new SectionAdapter();
        adapter.setItems(menuItems);

    }

    public void show(View parent) {
        // A finishing activity gets no popup, so no window is added to an activity that is going
        // away.
        if (!((Activity)context).isFinishing()) {
            // Each show creates a new PopupWindow and overwrites popupWindow, so dismiss and
            // isShowing only see the latest one.
            showPopup();
            // NO_GRAVITY with offsets 0,0 places the popup at the top-left of the window that
            // holds parent.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public boolean isShowing() {
        // Returns false before the first show, while popupWindow is still null.
        return (popupWindow != null) && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
