/*
 * Drives the help screen's progress dialog and load state from web view page events, and filters
 * requests. onPageStarted shows the dialog, and onPageFinished hides it and sets loadFinished.
 * HelpHandler reads that flag to decide whether to switch to local help. Requests matched by
 * AdBlocker get an empty response, and navigation from inside the page is refused.
 */
package com.talletia.mspice.ui;

import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talletia.mspice.util.AdBlocker;

class HelpWebViewClient extends WebViewClient {

    final HelpWebViewActivity activity;

    HelpWebViewClient(HelpWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The null and isShowing checks let this run for every finished page, including those for
        // which no dialog was shown.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        // The flag only moves from false to true here; once set, the fallback in HelpHandler no
        // longer applies.
        if(!activity.loadFinished){
            activity.loadFinished = true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The URL is lowercased before the ad check, and the lowercased form is also what super
        // receives.
        url = url.toLowerCase();
        if (AdBlocker.isAdUrl(activity, url)) {
            // A response with null mime type, encoding and data gives the web view no content for
            // that request.
            return new WebResourceResponse(null, null, null);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the web view the URL was handled, so clicked links do not navigate.
        return true;
    }

}
