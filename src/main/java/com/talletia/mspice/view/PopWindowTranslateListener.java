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
		
		// getTop() excludes the current translation, so the distance to the centre view stays the
		// same on every frame and both views end on the centre view at fraction 1.
		float translateTop = button.centerView.getY() - button.topView.getTop();
		button.topView.setTranslationY((Float) animation.getAnimatedValue() * translateTop);
		
		float translateBottom = button.centerView.getY() - button.bottomView.getTop();
		button.bottomView.setTranslationY((Float) animation.getAnimatedValue() * translateBottom);
		
		// Both side views fade out as they move, fully transparent at fraction 1.
		button.topView.setAlpha(1 - (Float) animation.getAnimatedValue());

		button.bottomView.setAlpha(1 - (Float) animation.getAnimatedValue());
	}
}
