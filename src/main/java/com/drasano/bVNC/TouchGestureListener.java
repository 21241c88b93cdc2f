package com.drasano.bVNC;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a tap from a drag. A tap toggles the extra-keys toolbar or the soft keyboard; a drag marks
 * scrolling.
 */
class TouchGestureListener implements View.OnTouchListener {
    float startX;
    float startY;
    float lastX;
    float lastY;
    long pressTime;
    long releaseTime;
    final RemoteCanvasActivity activity;

    TouchGestureListener(RemoteCanvasActivity activity) {
        this.activity = activity;
        pressTime = 0;
        releaseTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // New press - canvas is not being scrolled.
                activity.scrolling = false;
                // Get the x and y points where the touch began.
                startX = ev.getX();
                startY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                if (!activity.scrolling){
                    // A tap on the extra-keys toggle flips that toolbar. A tap on any other view
                    // using this listener toggles the soft keyboard.
                    if (v.getId() == activity.extraKeysToggle.getId()) {
                        if (activity.extraKeysVisible)
                            activity.showExtraKeysToolbar(false, true);
                        else
                            activity.showExtraKeysToolbar(true, false);
                    } else {
                        activity.inputMethodManager.toggleSoftInput(0,0);
                        activity.canvas.onKeyboardToggled();
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // Get the x and y points where the touch ended.
                lastX = ev.getX();
                lastY = ev.getY();

                // Get the difference between the original points and the end points.
                // If the scroll distance exceeded our threshold, do not interpret this as a tap.
                if (Math.abs(lastX - startX) > 20.0f
                        || Math.abs(lastY - startY) > 20.0f) {
                    // The threshold is 20 raw pixels on either axis and is not scaled by density.
                    // For example, a 25 px sideways move counts as scrolling.
                    activity.setScrolling();
                }
                break;

            default:
                break;
        }

        // Returns true once scrolling, consuming the rest of the gesture. Until then the view's
        // own handling also runs.
        return activity.scrolling;
    }
}
