package com.talletia.rdp.activity;

import android.animation.ValueAnimator;

/**
 * In/out network switch: the VPN address row fades with it (100 shown, 0 hidden).
 */
class SwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final RemoteDeskActivity activity;

	SwitchUpdateListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		activity.vpnIpLayout.setAlpha((Integer) animation.getAnimatedValue() / 100f);
	}
}
