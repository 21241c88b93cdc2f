/*
 * Slides the login group's title down by the animator's Float value times half the group's
 * measured height plus half the title height; 400 and 40 give 220, so 0.5 moves 110 px.
 */
package com.talletia.mspice.view;

import android.animation.ValueAnimator;

class TitleTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    final LoginViewGroup group;

    TitleTranslationListener(LoginViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (group.textView != null) {
            group.textView.setTranslationY((float) (group.getMeasuredHeight() / 2
                    + group.textView.getHeight() / 2) * (Float) animation.getAnimatedValue());
        }
    }
}
