package com.talletia.mspice.uipad;

import android.view.animation.Animation;

/**
 * Watches the slide-in of the app list; nothing waits for it.
 */
class EnterAnimationListener implements Animation.AnimationListener {
    final ApplicationInfoPadAcitivty activity;

    EnterAnimationListener(ApplicationInfoPadAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
