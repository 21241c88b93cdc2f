/*
 * Shifts the login group's image vertically by 15 pixels times the animator's Float value, for
 * example 7.5 px at 0.5.
 */
package com.talletia.mspice.view;

import android.animation.ValueAnimator;

class IconShakeListener implements ValueAnimator.AnimatorUpdateListener {
    final LoginViewGroup group;

    IconShakeListener(LoginViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (group.imageView != null) {
            group.imageView.setTranslationY(15 * ((Float) animation.getAnimatedValue()));
        }
    }
}
