/*
 * Layout resize listener: when the height shrinks, as when the soft keyboard opens, it scrolls the
 * login page to its bottom.
 */
package com.talletia.rdp.activity;

import android.view.View;
import com.freerdp.freerdpcore.presentation.ResizeLayout;

/**
 * Keyboard shown (layout shrank): scrolls the page to the login button.
 */
class ResizeListener implements ResizeLayout.OnResizeListener {

	final RemoteDeskActivity activity;

	ResizeListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResize(int w, int h, int oldw, int oldh) {
		if (h < oldh) {
			// Posting runs the scroll after the resize's layout pass, once the new height is in
			// effect.
			activity.scrollView.post(new Runnable() {
				@Override
				public void run() {
					activity.scrollView.fullScroll(View.FOCUS_DOWN);
				}
			});
		}
	}
}
