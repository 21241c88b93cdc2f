package com.talletia.mspice.uipad;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Records when the help page has finished loading (HelpHandler reads it) and takes the progress
 * bar away then.
 */
class HelpWebViewClient extends WebViewClient {

    final HelpFragment fragment;

    HelpWebViewClient(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loadFinished = true;
    }
}
