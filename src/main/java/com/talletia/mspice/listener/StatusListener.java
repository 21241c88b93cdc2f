/*
 * Callback interface that receives a numeric status level with a success flag, and plain text
 * messages.
 */
package com.talletia.mspice.listener;

public interface StatusListener {
    public void notifyStatus(int level, boolean isSuccess);
    
    public void notifyMessage(String message);
}
