/*
 * Spins the menu's net_layout view to 180 times the animated value, so a value of 0.5 gives 90
 * degrees. Reversing the animator spins it back.
 */
package com.talletia.mspice.view;

import android.animation.ValueAnimator;
import android.view.View;

class ToolTipRotateListener implements ValueAnimator.AnimatorUpdateListener {
    final ToolTipMenu menu;
    final View view;

    ToolTipRotateListener(ToolTipMenu menu, View view) {
        this.menu = menu;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float rotation = (Float) animation.getAnimatedValue();

        view.setRotationX(0.5f);
        view.setRotationY(0.5f);
        view.setRotation(rotation * 180f);
    }
}
