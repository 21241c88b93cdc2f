/*
 * Slides and fades the login group's image together, both driven by the same animator value.
 */
package com.talletia.mspice.view;

import android.animation.ValueAnimator;

class IconTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    final LoginViewGroup group;

    IconTranslationListener(LoginViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (group.imageView != null) {
            // The distance is half the group's measured height plus half the image height, each
            // halved in integers; 400 and 50 give 225, so value 0.4 moves 90 px at alpha 0.4.
            group.imageView.setTranslationY((float) (group.getMeasuredHeight() / 2
                    + group.imageView.getHeight() / 2) * (Float) animation.getAnimatedValue());
            group.imageView.setAlpha((Float) animation.getAnimatedValue());
        }
    }
}
