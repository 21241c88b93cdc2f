/*
 * Shows a bundled help page in a WebView. getHandler binds the title, back button and WebView.
 * onFinish then wires them up, picks the Chinese or English page and schedules a delayed message
 * to HelpHandler. The WebViewClient, the download listener and the handler all receive this
 * activity.
 */
package com.talletia.mspice.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.DeviceUtils;

public class HelpWebViewActivity extends ABinderActivity
{

    ProgressDialog progressDialog;
    private ImageButton backButton;
    private TextView titleText;
    private Handler timeoutHandler;
    WebView webView;
    boolean loadFinished = false;

    private void getHandler() {
        this.backButton = ((ImageButton) this.findViewById(R.id.title_left_btn));
        this.titleText = ((TextView) this.findViewById(R.id.title_tv));
        this.webView = (WebView) this.findViewById(R.id.webview);
    }

    /**
     * Needs getHandler to have run first, because every view used here is null until then.
     */
    private void onFinish() {
        this.titleText.setText(R.string.help_setting);
        this.backButton.setOnClickListener(new HelpCloseListener(this));
        this.initProgressDialog();

        this.timeoutHandler = new HelpHandler(this);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new HelpWebViewClient(this));
        this.webView.setDownloadListener(new HelpDownloadListener(this));
        // Only the language code "zh" gets help.html; any other value, such as "en", loads
        // help_en.html.
        if (DeviceUtils.getLanguage().equals("zh"))
        {
            this.webView.loadUrl("file:///android_asset/help/help.html");
        }
        else
        {
            this.webView.loadUrl("file:///android_asset/help/help_en.html");
        }
        // Message 17 reaches HelpHandler after 5 * 1000 = 5000 ms.
        this.timeoutHandler.sendEmptyMessageDelayed(17, 5*1000);
    }

    private void initProgressDialog()
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_webview_layout);
        this.getHandler();
        // The views must be bound before onFinish configures them, so the order of these two calls
        // matters.
        this.onFinish();
    }
}
