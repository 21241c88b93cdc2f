/*
 * On each frame, maps the animator's value to an alpha for the about, QR and config buttons.
 */
package com.talletia.rdp.activity;

import android.animation.ValueAnimator;
import com.zhejiang.mobile.R;

/**
 * Settings panel: the about, QR and config buttons fade (0 to 100).
 */
class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final RemoteDeskActivity activity;

	FadeUpdateListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The Float cast means the animator must run float values, or this throws
		// ClassCastException. Example: value 40 gives alpha 0.4.
		float alpha = (Float) animation.getAnimatedValue() / 100f;
		activity.findViewById(R.id.button_about).setAlpha(alpha);
		activity.findViewById(R.id.button_qrcode).setAlpha(alpha);
		activity.findViewById(R.id.button_config).setAlpha(alpha);
	}
}
