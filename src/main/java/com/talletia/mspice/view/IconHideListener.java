/*
 * Hides the login group's image with GONE once the hide animation ends, so it no longer takes
 * layout space.
 */
package com.talletia.mspice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class IconHideListener extends AnimatorListenerAdapter {
    final LoginViewGroup group;

    IconHideListener(LoginViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        group.imageView.setVisibility(View.GONE);
    }
}
