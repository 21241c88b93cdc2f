/*
 * Animator listener that makes both net-check rows visible as the animation starts, so alpha
 * changes during it can be seen from the first frame.
 */
package com.talletia.mspice.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowAnimListener extends AnimatorListenerAdapter {

    final SpiceLoginActivity activity;

    ShowAnimListener(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.netCheckLayout1.setVisibility(View.VISIBLE);
        activity.netCheckLayout2.setVisibility(View.VISIBLE);
    }
}
