/*
 * Holds eleven row views with the same names and types as DesktopViewHolder.
 */
package com.talletia.mspice.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LegacyDesktopViewHolder {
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
