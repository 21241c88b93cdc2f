/*
 * Per frame, moves a menu item to fraction f of its radial offset, sets alpha and scale to f, and
 * rotates it 120f degrees. At f = 0.5 it is halfway out, half size, half opaque and at 60 degrees.
 */
package com.talletia.mspice.view;

import android.animation.ValueAnimator;
import android.view.View;

class ToolTipExpandListener implements ValueAnimator.AnimatorUpdateListener {

    final ToolTipMenu menu;
    final int index;
    final View view;

    ToolTipExpandListener(ToolTipMenu menu, int index, View view) {
        this.menu = menu;
        this.index = index;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float interpolation = (Float) animation.getAnimatedValue();

        // Offsets are recomputed every frame, so the menu's current radius and orientation apply.
        int x = menu.offsetX(index);
        int y = menu.offsetY(index);

        view.setTranslationX(x * interpolation);
        view.setTranslationY(y * interpolation);

        view.setAlpha(interpolation);
        view.setScaleX(interpolation);
        view.setScaleY(interpolation);

        view.setRotationX(0.5f);
        view.setRotationY(0.5f);
        view.setRotation(120f * interpolation);

    }
}
