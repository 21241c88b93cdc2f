/*
 * Turns a menu item to -90 times the animated value for the wobble. A value of -1 gives 90
 * degrees.
 */
package com.talletia.mspice.view;

import android.animation.ValueAnimator;
import android.view.View;

class ToolTipSpinListener implements ValueAnimator.AnimatorUpdateListener {
    final ToolTipMenu menu;
    final View view;

    ToolTipSpinListener(ToolTipMenu menu, View view) {
        this.menu = menu;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float rotation = (Float) animation.getAnimatedValue();

        view.setRotationX(0.5f);
        view.setRotationY(0.5f);
        view.setRotation(rotation * -90f);
    }
}
