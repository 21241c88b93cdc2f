/*
 * Watches the progress view's animation states and, when an animation settles to IDLE with the
 * value at 100, marks the view moved and passes its last stored event to the event listener's
 * onDown, if one is set.
 */
package com.talletia.mspice.view;

import at.grabner.circleprogress.AnimationState;
import at.grabner.circleprogress.AnimationStateChangedListener;

class CursorProgressListener implements AnimationStateChangedListener{
    final CursorCircleProgress progressView;

    boolean wasAnimating;

    CursorProgressListener(CursorCircleProgress view) {
        this.progressView = view;
        wasAnimating = false;
    }

    @Override
    public void onAnimationStateChanged(AnimationState state) {
        switch (state) {
            case IDLE:
                if (wasAnimating && progressView.currentValue == 100) {
                    // AnimationEnd callback
                    progressView.moved = true;
                    if (progressView.eventListener != null)
                        progressView.eventListener.onDown(progressView.lastEvent);
                }
                // Reset on every IDLE, so a repeated IDLE without a new animation does not fire
                // the callback again.
                wasAnimating = false;
                break;
            case ANIMATING:
                wasAnimating = true;
                break;
            case SPINNING:
                break;
        }
    }

}
