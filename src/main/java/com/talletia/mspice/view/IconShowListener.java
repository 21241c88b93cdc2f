/*
 * Makes the login group's image visible only once the show animation has ended, not when it
 * starts.
 */
package com.talletia.mspice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class IconShowListener extends AnimatorListenerAdapter {
    final LoginViewGroup group;

    IconShowListener(LoginViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        group.imageView.setVisibility(View.VISIBLE);
    }
}
