/*
 * Animation listener that acts only when an animation ends: it clears the animation from the
 * activity's sliding panel and sets the panel's X to the value it reads back. Start and repeat
 * events are ignored.
 */
package com.drasano.bVNC;

import android.view.animation.Animation;

class ClearAnimationListenerC implements Animation.AnimationListener {
    final RemoteCanvasActivity activity;

    ClearAnimationListenerC(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.slidingPanel.clearAnimation();
        activity.slidingPanel.setX(activity.slidingPanel.getX());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
