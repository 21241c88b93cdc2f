/*
 * Animator listener that dismisses its owner's popup window when an animation ends. Its other
 * three callbacks do nothing.
 */
package com.talletia.mspice.view;

import android.animation.Animator;

class OptionsDismissListener implements Animator.AnimatorListener {

    final OptionsPopupWindow owner;

    OptionsDismissListener(OptionsPopupWindow owner) {
        this.owner = owner;
    }

	@Override
	public void onAnimationCancel(Animator arg0) {
	}
	@Override
	public void onAnimationEnd(Animator arg0) {
		// popupWindow stays null until showBelow or showAt has built it, so hiding before the
		// first show must not dismiss.
		if(owner.popupWindow != null)
			owner.popupWindow.dismiss();
	}
	@Override
	public void onAnimationRepeat(Animator arg0) {
	}
	@Override
	public void onAnimationStart(Animator arg0) {
	}
}
