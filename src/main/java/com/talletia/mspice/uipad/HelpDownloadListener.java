/*
 * Download listener for the help WebView whose callback is empty, so download requests from the
 * page are ignored.
 */
package com.talletia.mspice.uipad;

import android.webkit.DownloadListener;

class HelpDownloadListener
  implements DownloadListener
{
  HelpDownloadListener(HelpFragment paramHelpFragment) {}
  
  @Override
  public void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong) {}
}
