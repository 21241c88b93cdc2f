/*
 * Holds the eleven child views of one desktop row, looked up once when DesktopAdapter inflates the
 * row and then reused through the row's tag.
 */
package com.talletia.mspice.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 桌面虚拟机列表项组件封装
 */

class DesktopViewHolder {
    RelativeLayout loadingLayout;
    ImageView loadingIcon;
    TextView nameText;
    TextView sysText;
    ImageView defaultIcon;
    LinearLayout defaultLayout;
    ImageView restartIcon;
    ImageView goIcon;
    ImageView fastIcon;
    RelativeLayout dividerLine;
    RelativeLayout defaultIconLayout;
}
