/*
 * Animator listener tied to a PopWindowButton and a second value animator. Only the end of the
 * first animation triggers any work.
 */
package com.talletia.mspice.view;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Reverses the follow-up animation when the first one ends
 * and marks the button as collapsed.
 *
 */
class PopWindowHideListener implements Animator.AnimatorListener {
    final PopWindowButton button;
    final ValueAnimator popWindowanimator;

    PopWindowHideListener(PopWindowButton button, ValueAnimator animator) {
        this.button = button;
        this.popWindowanimator = animator;
    }
    
    @Override
	public void onAnimationStart(Animator animation) {
		
	}

    @Override
    public void onAnimationEnd(Animator animation) {
    	// reverse plays the paired animator from its end value back to its start.
    	popWindowanimator.reverse();
        // expanded clears as soon as the reverse begins, not when it completes.
        button.expanded=false;
    }

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
