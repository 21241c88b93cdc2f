/*
 * Callback pair that reports when something has finished opening and closing.
 */
package com.talletia.mspice.view;

public interface OpenCloseCallback {
    void onOpened();
    void onClosed();
}
