/*
 * On each frame, shifts the speed text and the person view down by 24 minus the animated value, in
 * dp scaled by density.
 */
package com.talletia.rdp.activity;

import android.animation.ValueAnimator;

/**
 * Speed indicator: slides up (0 to 24 dp) into view.
 */
class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final RemoteDeskActivity activity;

	SlideUpdateListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Example: value 6 at density 2 gives (24 - 6) * 2 = 36 px down, and value 24 gives 0, the
		// resting place.
		float offset = (24 - (Float) animation.getAnimatedValue()) * activity.density;
		activity.netSpeedText.setTranslationY(offset);
		activity.smallPersonView.setTranslationY(offset);
	}
}
