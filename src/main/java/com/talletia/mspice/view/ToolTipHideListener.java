/*
 * Collapse-animation listener for one menu item; only the end callback acts.
 */
package com.talletia.mspice.view;

import android.animation.Animator;
import android.view.View;

class ToolTipHideListener implements Animator.AnimatorListener {

    final ToolTipMenu menu;
    final View view;

    ToolTipHideListener(ToolTipMenu menu, View view) {
        this.menu = menu;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After the reverse ends the item would sit invisible at scale 0. GONE also removes it
        // from layout and touch, and an end after cancel hides it too.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
