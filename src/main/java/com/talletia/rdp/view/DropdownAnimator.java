package com.talletia.rdp.view;

import android.view.View;

/**
 * The flip-down list of the login screen: show() flips it open, hide() flips it closed,
 * dismiss() closes it too.
 */
public class DropdownAnimator extends FlipAnimHelper {

	public void setContent(View content) {
		setTarget(content);
	}

	public void show() {
		flipOpen();
	}

	public void hide() {
		flipClose();
	}

	public void dismiss() {
		flipClose();
	}
}
