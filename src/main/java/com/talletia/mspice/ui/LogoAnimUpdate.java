/*
 * Animator update listener that moves the login screen's two logos together.
 */
package com.talletia.mspice.ui;

import android.animation.ValueAnimator;

class LogoAnimUpdate implements ValueAnimator.AnimatorUpdateListener {

    final SpiceLoginActivity activity;

    LogoAnimUpdate(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves both logos up by the animated value in dp.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // density converts dp to pixels: a value of 50 at density 2 shifts each logo 100 px up.
        activity.logo1.setTranslationY(-value * activity.density);
        activity.logo2.setTranslationY(-value * activity.density);
    }
}
