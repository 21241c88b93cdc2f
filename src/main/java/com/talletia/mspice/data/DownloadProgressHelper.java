/*
 * Pairs a ProgressBar with a TextView so both can be handed to download code as one object. Each
 * stays null until its setter is called.
 */
package com.talletia.mspice.data;

import android.widget.ProgressBar;
import android.widget.TextView;

public class DownloadProgressHelper {

    private ProgressBar progressBar;

    private TextView textView;

    public ProgressBar getProgressBar() {
        return progressBar;

    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

}
