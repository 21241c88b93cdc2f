/*
 * Download listener for the help web view whose onDownloadStart takes no action, so a download
 * request runs no code in this class.
 */
package com.talletia.mspice.ui;

import android.webkit.DownloadListener;

class HelpDownloadListener implements DownloadListener {

    final HelpWebViewActivity activity;

    HelpDownloadListener(HelpWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
    }
}
