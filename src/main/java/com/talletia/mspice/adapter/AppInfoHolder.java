/*
 * Holds the views of one info row: icon, title, progress bar, download button, latest-version
 * label, and the content layout that takes long presses. AppInfoAdapter.initHolder fills them.
 */
package com.talletia.mspice.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AppInfoHolder extends EmptyMarker {
    final AppInfoAdapter adapter;
    ImageView icon;
    TextView title;
    ProgressBar progressBar;
    TextView downloadButton;

    RelativeLayout contentLayout;
    TextView latestVersion;

    public AppInfoHolder(AppInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
