/*
 * Animator listener holding a PopWindowButton and a second value animator. Only the end of the
 * first animation triggers any work.
 */
package com.talletia.mspice.view;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Starts the follow-up animation when the first one ends
 * and marks the button as expanded.
 *
 */
class PopWindowShowListener implements Animator.AnimatorListener {

    final PopWindowButton button;
    final ValueAnimator popWindowanimator;

    PopWindowShowListener(PopWindowButton button, ValueAnimator animator) {
        this.button = button;
        this.popWindowanimator = animator;
    }
    
    @Override
	public void onAnimationStart(Animator animation) {
		
	}
    
    @Override
    public void onAnimationEnd(Animator animation) {
        // Chains the second phase, so the two animators never run together when shown.
        popWindowanimator.start();
        // expanded is set as the second phase starts, not when it finishes.
        button.expanded=true;
    }

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
