package com.talletia.mspice.ui;

import android.animation.ValueAnimator;

class RadioAnimUpdate implements ValueAnimator.AnimatorUpdateListener {

    final SpiceLoginActivity activity;

    RadioAnimUpdate(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The options row fades with the radio animation, from 0 (hidden) to 100 (shown).
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.optionsLayout.setAlpha((Integer) animation.getAnimatedValue() / 100f);
    }
}
