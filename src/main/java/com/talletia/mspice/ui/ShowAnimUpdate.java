package com.talletia.mspice.ui;

import android.animation.ValueAnimator;

class ShowAnimUpdate implements ValueAnimator.AnimatorUpdateListener {

    final SpiceLoginActivity activity;

    ShowAnimUpdate(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 0 shows the first net check row, 100 the second; between them the two cross-fade.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        activity.netCheckLayout1.setAlpha(1 - value / 100);
        activity.netCheckLayout2.setAlpha(value / 100);
    }
}
