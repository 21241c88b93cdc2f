/*
 * Animator update listener that drives the popup's inner view on RemoteDeskActivity.
 */
package com.talletia.rdp.activity;

import android.animation.ValueAnimator;

/**
 * Popup opening: the panel grows and fades in.
 */
class CloudUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final RemoteDeskActivity activity;

	CloudUpdateListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Skips frames while no popup view is set.
		if (activity.popupInnerView != null) {
			// One animated Float drives alpha and both scales, so 0.5 gives half opacity at half
			// size. The animator must produce Float values.
			float f = (Float) animation.getAnimatedValue();
			activity.popupInnerView.setAlpha(f);
			activity.popupInnerView.setScaleX(f);
			activity.popupInnerView.setScaleY(f);
		}
	}
}
