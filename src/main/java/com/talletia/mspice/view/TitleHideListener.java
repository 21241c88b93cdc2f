/*
 * Removes the login group's title from layout with GONE once the hide animation ends.
 */
package com.talletia.mspice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TitleHideListener extends AnimatorListenerAdapter {
    final LoginViewGroup group;

    TitleHideListener(LoginViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        group.textView.setVisibility(View.GONE);
    }
}
