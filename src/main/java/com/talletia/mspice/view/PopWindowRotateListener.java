/*
 * Per frame, takes the animated value v: the centre view fades to 1 - v, top and bottom fade to v,
 * and they rotate by +45v and -45v degrees. At v = 0.5, that is alpha 0.5 each and ±22.5 degrees.
 */
package com.talletia.mspice.view;

import android.animation.ValueAnimator;

/**
 * which will fade out the centerView and rotate and fade in the topView
 * and bottomView associated with the PopWindowButton
 *
 */
class PopWindowRotateListener implements ValueAnimator.AnimatorUpdateListener {

    final PopWindowButton button;

    PopWindowRotateListener(PopWindowButton button) {
        this.button = button;
    }

    @Override 
    public void onAnimationUpdate(ValueAnimator animation) {
    	// The cast requires a float animator, and any other value type throws ClassCastException.
    	button.centerView.setAlpha(1 - (Float) animation.getAnimatedValue());
    	
        button.topView.setRotationX(0.5f);
        button.topView.setRotationY(0.5f);

    	button.topView.setRotation((Float) animation.getAnimatedValue() * 45f);
    	
        button.bottomView.setRotationX(0.5f);
        button.bottomView.setRotationY(0.5f);

        button.bottomView.setRotation((Float) animation.getAnimatedValue() * -45f);
        
		button.topView.setAlpha((Float) animation.getAnimatedValue());

		button.bottomView.setAlpha((Float) animation.getAnimatedValue());
	}
}
