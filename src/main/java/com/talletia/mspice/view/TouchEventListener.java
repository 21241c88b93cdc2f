/*
 * Receives the down, move, up and cancel phases of a touch gesture as separate callbacks.
 */
package com.talletia.mspice.view;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onDown(MotionEvent event);
    void onMove(MotionEvent event);
    void onUp(MotionEvent event);
    void onCancel(MotionEvent event);
}
