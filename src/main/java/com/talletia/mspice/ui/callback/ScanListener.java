/*
 * Callback that receives a ping result from a scan.
 */
package com.talletia.mspice.ui.callback;

import com.talletia.mspice.request.ping.PingResult;

public interface ScanListener
{
    public abstract void onScanResult(PingResult result);
}
