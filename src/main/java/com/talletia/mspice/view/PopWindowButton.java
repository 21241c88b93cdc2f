/*
 * Lays out three ImageViews as a stacked icon: child 1 centered, child 0 one offset above it and
 * child 2 one offset below, with the children bound by index on the first measure pass. expand and
 * collapse each build a fresh pair of 200 ms linear animators; expand plays the expand animator
 * forward with a show listener holding the collapse animator, and collapse plays the collapse
 * animator in reverse with a hide listener holding the expand animator.
 */
package com.talletia.mspice.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PopWindowButton extends RelativeLayout {
	private boolean initialized = false;

	ImageView topView;
	ImageView centerView;
	ImageView bottomView;

	private boolean animating = false;

	boolean expanded = false;
	/**
	 * Field initializers run after the super constructor returns, so getResources() is usable
	 * here; 8 dp is 16 px at density 2.
	 */
	private int offset = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

	public PopWindowButton(Context context) {
		super(context);
		expanded = false;

	}

	public PopWindowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		expanded = false;

	}

	public PopWindowButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		expanded = false;

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Positions are set only when the bounds change; otherwise children keep their last
		// positions. Example: a 48 by 48 button with 24 by 4 children and a 16-pixel offset puts
		// the center at (12, 22)-(36, 26), the top at (12, 6)-(36, 10) and the bottom at (12,
		// 38)-(36, 42).
		if (changed) {
			View center = getChildAt(1);
			center.layout(getMeasuredWidth() / 2 - center.getMeasuredWidth()
					/ 2, getMeasuredHeight() / 2 - center.getMeasuredHeight()
					/ 2, getMeasuredWidth() / 2 + center.getMeasuredWidth() / 2,
					getMeasuredHeight() / 2 + center.getMeasuredHeight() / 2);
			View topChild = getChildAt(0);
			topChild.layout(getMeasuredWidth() / 2 - topChild.getMeasuredWidth() / 2,
					getMeasuredHeight() / 2 - topChild.getMeasuredHeight() / 2
							- offset,
					getMeasuredWidth() / 2 + topChild.getMeasuredWidth() / 2,
					getMeasuredHeight() / 2 + topChild.getMeasuredHeight() / 2
							- offset);
			View bottomChild = getChildAt(2);
			bottomChild.layout(getMeasuredWidth() / 2 - bottomChild.getMeasuredWidth()
					/ 2, getMeasuredHeight() / 2 - bottomChild.getMeasuredHeight()
					/ 2 + offset,
					getMeasuredWidth() / 2 + bottomChild.getMeasuredWidth() / 2,
					getMeasuredHeight() / 2 + bottomChild.getMeasuredHeight() / 2
							+ offset);
		}
	}

	private ValueAnimator createExpandAnimator() {
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(200);
		animator.addUpdateListener(new PopWindowTranslateListener(this));
		return animator;
	}

	private ValueAnimator createCollapseAnimator() {
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(200);
		animator.addUpdateListener(new PopWindowRotateListener(this));
		return animator;
	}

	int childCount;
	private OpenCloseCallback listener;

	public void setListener(OpenCloseCallback listener) {
		this.listener = listener;
	}

	public boolean getExpanded() {
		return expanded;
	}

	public void expand() {
		ValueAnimator expandAnimator = createExpandAnimator();
		ValueAnimator collapseAnimator = createCollapseAnimator();

		expandAnimator
				.addListener(new PopWindowShowListener(this, collapseAnimator));
		expandAnimator.start();

	}

	public void collapse() {
		ValueAnimator expandAnimator = createExpandAnimator();
		ValueAnimator collapseAnimator = createCollapseAnimator();
		collapseAnimator.addListener(new PopWindowHideListener(this,
				expandAnimator));
		// reverse() runs the 0-to-1 animator from 1 down to 0.
		collapseAnimator.reverse();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Refreshed on every measure pass, while the three views are bound only once.
		childCount = getChildCount();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}
		if (!initialized) {
			initialized = true;
			topView = (ImageView) getChildAt(0);
			centerView = (ImageView) getChildAt(1);
			bottomView = (ImageView) getChildAt(2);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
