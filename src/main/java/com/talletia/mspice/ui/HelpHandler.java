/*
 * Handles message 17 on the help screen as a fallback. If the remote help page has not finished
 * loading, it stops it and loads a help page bundled in assets.
 */
package com.talletia.mspice.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.mspice.util.DeviceUtils;

class HelpHandler extends Handler {

    final HelpWebViewActivity activity;

    HelpHandler(HelpWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 17:{
                // 页面未加载完成时改为加载本地帮助页
                if(!activity.loadFinished){
                    activity.webView.stopLoading();
                    String language = DeviceUtils.getLanguage();
                    // Only the exact code "zh" gets the Chinese page; every other language gets
                    // the English one.
                    if(language.equals("zh")){
                        activity.webView.loadUrl("file:///android_asset/help/help.html");
                    }else{
                        activity.webView.loadUrl("file:///android_asset/help/help_en.html");
                    }
                }
            }
        }
    }
}
