/*
 * Timeout handler for the help page: message 17 stops an unfinished load and reloads the local
 * page for the device language, and any other message is ignored.
 */
package com.talletia.mspice.uipad;

import android.os.Handler;
import android.os.Message;

import com.talletia.mspice.util.DeviceUtils;

class HelpHandler extends Handler
{
  final HelpFragment fragment;

  HelpHandler(HelpFragment paramHelpFragment)
  {
    // Binds to the creating thread's looper, which must exist.
    super();
    this.fragment = paramHelpFragment;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    default:
    	break;
    case 17:  
		if(!this.fragment.loadFinished){
			this.fragment.webView.stopLoading();
			if(DeviceUtils.getLanguage().equals("zh")){
				this.fragment.webView.loadUrl("file:///android_asset/help/help_pad.html");
			}else{
				this.fragment.webView.loadUrl("file:///android_asset/help/help_pad_en.html");
			}
    	}
    	break;
    }
  }
}
