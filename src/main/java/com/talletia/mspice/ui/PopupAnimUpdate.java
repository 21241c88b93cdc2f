/*
 * Animator update listener that applies one float value as both the scale and the alpha of the
 * popup's map image.
 */
package com.talletia.mspice.ui;

import android.animation.ValueAnimator;

class PopupAnimUpdate implements ValueAnimator.AnimatorUpdateListener {

    final SpiceLoginActivity activity;

    PopupAnimUpdate(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The popup window grows and fades in from 0 to full size.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The image may not exist yet or may be gone, so such frames are skipped instead of
        // throwing.
        if (activity.img_popupwindow_map == null) {
            return;
        }
        // A value of 0.5 gives the image half size at half opacity.
        float value = (Float) animation.getAnimatedValue();
        activity.img_popupwindow_map.setScaleX(value);
        activity.img_popupwindow_map.setScaleY(value);
        activity.img_popupwindow_map.setAlpha(value);
    }
}
