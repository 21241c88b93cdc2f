package com.talletia.mspice.view;

import android.animation.ValueAnimator;

/**
 * which will translate the Views associated with the PopWindowButton 
 *
 */
 class PopWindowTranslateListener implements ValueAnimator.AnimatorUpdateListener {

	final PopWindowButton button;

	PopWindowTranslateListener(PopWindowButton button) {
		this.button = button;
	}

	@Override 
	public void onAnimationUpdate(ValueAnimator animation) {
		
		// getY() includes the current translation, so this distance is recomputed from the view's
		// present position on every frame.
		float translateTop = (button.centerView.getY() - button.topView.getY()) 
				+ button.topView.getHeight() * 3;
		button.topView.setTranslationY((Float) animation.getAnimatedValue() * translateTop);
		
		float translateBottom = (button.centerView.getY() - button.bottomView.getY()) 
				- button.bottomView.getHeight() * 2;
		button.bottomView.setTranslationY((Float) animation.getAnimatedValue() * translateBottom);
		
		// Both side views fade out as they move, fully transparent at fraction 1.
		button.topView.setAlpha((float) 1 - (Float) animation.getAnimatedValue());

		button.bottomView.setAlpha((float) 1 - (Float) animation.getAnimatedValue());
	}
}
