/*
 * Builds the help screen's view. createView inflates the layout, and initViews sets the title,
 * enables JavaScript in the WebView, attaches a page client and the empty download listener, then
 * loads the Chinese or English local help page by device language. A HelpHandler message 17 posted
 * five seconds later reloads that page if loadFinished is still false; this class only initialises
 * that flag.
 */
package com.talletia.mspice.uipad;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.DeviceUtils;

public class HelpFragment extends BaseFragmentView
{

    private TextView titleView;
    WebView webView;
    ProgressBar progressBar;
    /**
     * Read by HelpHandler on message 17; while it is false the timed reload goes ahead.
     */
    boolean loadFinished = false;
    private Handler handler;
    private ProgressDialog progressDialog;

    public HelpFragment(Context context)
    {
        super(context);
    }

    private void initViews(View view)
    {
        titleView = (TextView) view.findViewById(R.id.title_tv);
        webView = (WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        titleView.setText(R.string.help_setting);
        
        // Created before the delayed message is posted below; the Handler binds to the calling
        // thread's looper.
        handler = new HelpHandler(this);
	        
	        WebSettings settings = webView.getSettings();
	        settings.setJavaScriptEnabled(true);
	        
	        webView.setWebViewClient(new HelpWebViewClient(this));
	        webView.setDownloadListener(new HelpDownloadListener(this));
	        
	        if(DeviceUtils.getLanguage().equals("zh"))
	            webView.loadUrl("file:///android_asset/help/help_pad.html");
	        else
	            webView.loadUrl("file:///android_asset/help/help_pad_en.html");
	        
	        // reload the local page if loading has not finished in time
	        handler.sendEmptyMessageDelayed(17, 5000);
        
    }
    private void initProgressDialog()
    {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getContext().getResources().getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    @Override
    public View createView()
    {
        // Inflated with no parent, so the root's layout parameters are ignored until the caller
        // adds the view to a container.
        View view = getInflater().inflate(R.layout.fragment_help_web_view, null);
        initViews(view);
        return view;
    }

}
