package com.talletia.mspice.ui;

/**
 * Callback interface that reports a new width and height pair.
 */
public interface SizeChangeListener {
    void onSizeChanged(int w, int h);
}
