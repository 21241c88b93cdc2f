package com.talletia.rdp.view;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows a view in a container with a flip animation, and takes it out again.
 */
public class FlipAnimHelper {

	private FrameLayout container;
	private View target;
	private ObjectAnimator animator;

	public void setContainer(FrameLayout container) {
		this.container = container;
	}

	public void setTarget(View target) {
		this.target = target;
	}

	public void setAnimator(ObjectAnimator animator) {
		this.animator = animator;
	}

	public void flipOpen() {
		if (target.getParent() == null) {
			container.addView(target);
		}
		animator.setTarget(target);
		animator.start();
	}

	public void flipClose() {
		animator.cancel();
		container.removeView(target);
	}
}
