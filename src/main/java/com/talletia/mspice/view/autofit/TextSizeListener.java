/*
 * Receives the new and then the previous text size in pixels after an automatic resize.
 */
package com.talletia.mspice.view.autofit;

public interface TextSizeListener {
    void onSizeChanged(float currentSize, float oldSize);
}
