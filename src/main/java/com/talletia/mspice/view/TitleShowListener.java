/*
 * Makes the login group's title visible only after the show animation has ended.
 */
package com.talletia.mspice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TitleShowListener extends AnimatorListenerAdapter {
    final LoginViewGroup group;

    TitleShowListener(LoginViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        group.textView.setVisibility(View.VISIBLE);
    }
}
