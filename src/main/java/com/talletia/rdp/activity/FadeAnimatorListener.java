/*
 * Keeps the three settings buttons laid out only while needed: every animation start makes them
 * visible, and an end with settingsOpen false removes them with GONE.
 */
package com.talletia.rdp.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zhejiang.mobile.R;

/**
 * Settings panel: its buttons show when the fade starts and go when a fade-out ends.
 */
class FadeAnimatorListener extends AnimatorListenerAdapter {

	final RemoteDeskActivity activity;

	FadeAnimatorListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		setButtons(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// settingsOpen is read only at the end, so one listener serves both fades; after a fade-in
		// it is true and the buttons stay.
		if (!activity.settingsOpen) {
			setButtons(View.GONE);
		}
	}

	private void setButtons(int visibility) {
		activity.findViewById(R.id.button_about).setVisibility(visibility);
		activity.findViewById(R.id.button_qrcode).setVisibility(visibility);
		activity.findViewById(R.id.button_config).setVisibility(visibility);
	}
}
