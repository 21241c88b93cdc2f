/*
 * Swaps a title and an icon with translation animations driven by setClickable: passing false
 * slides the title up and out while the icon rises into place and a looping breath animator
 * starts, and passing true reverses both moves and stops the loop. The children are bound by index
 * on every measure pass, and animations run only once a measure has happened, so a setClickable
 * call before the first layout just changes clickability.
 */
package com.talletia.mspice.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoginViewGroup extends RelativeLayout {

	TextView textView;
	ImageView imageView;
	ValueAnimator showAnimator;
	ValueAnimator hideAnimator;
	ValueAnimator reverseAnimator;
	private ValueAnimator breathAnimator;
	/**
	 * Set once setClickable runs after a measure; until then onMeasure hides the icon on every
	 * pass.
	 */
	private boolean clickableSet = false;
	private boolean measured = false;

	public LoginViewGroup(Context context) {
		super(context);
	}

	public LoginViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void showLogin() {
		imageView.setVisibility(View.VISIBLE);
		// Offsets are computed in int before widening: with a measured height of 400, a 40-pixel
		// title moves from 0 to -220, and a 40-pixel icon starts at 220 and ends at 0.
		ObjectAnimator y = ObjectAnimator.ofFloat(textView, "translationY",
				0, -getMeasuredHeight() / 2 - textView.getHeight() / 2);
		ObjectAnimator y2 = ObjectAnimator.ofFloat(imageView, "translationY",
				getMeasuredHeight() / 2 + imageView.getHeight() / 2, 0);
		y2.setDuration(800);
		y2.addListener(new IconShowListener(this));
		y.setDuration(500);
		y.addListener(new TitleHideListener(this));

		y.start();
		y2.start();
		// This repeats forever and only stops when it is replaced here or hideLogin cancels it.
		if (breathAnimator != null) {
			breathAnimator.cancel();
		}
		breathAnimator = createBreathAnimator();
		breathAnimator.start();
	}

	/**
	 * Mirrors showLogin: the title returns to 0 over 500 ms while the icon moves back down over
	 * 800 ms. The breath loop repeats without end, so it is cancelled here before the exit moves
	 * start.
	 */
	private void hideLogin() {
		if (breathAnimator != null) {
			breathAnimator.cancel();
		}
		ObjectAnimator y = ObjectAnimator.ofFloat(textView, "translationY",
				-getMeasuredHeight() / 2 - textView.getHeight() / 2, 0);
		ObjectAnimator y2 = ObjectAnimator.ofFloat(imageView, "translationY",
				0, getMeasuredHeight() / 2 + imageView.getHeight() / 2);

		y.addListener(new TitleShowListener(this));
		y.setDuration(500);
		y.start();
		y2.addListener(new IconHideListener(this));
		y2.setDuration(800);
		y2.start();
	}

	private ValueAnimator createReverseAnimator() {
		ValueAnimator animator = ValueAnimator.ofFloat(0, -1);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(1000);
		animator.addUpdateListener(new TitleTranslationListener(this));
		return animator;
	}

	private ValueAnimator createForwardAnimator() {
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(1000);
		animator.addUpdateListener(new IconTranslationListener(this));
		return animator;
	}

	private ValueAnimator createBreathAnimator() {
		ValueAnimator animator = ValueAnimator.ofFloat(1, -1);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(500);
		animator.addUpdateListener(new IconShakeListener(this));
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		return animator;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childCount = getChildCount();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}
		measured = true;
		// Layout precondition: child 0 must be the ImageView and child 1 the TextView, or these
		// casts throw ClassCastException.
		textView = (TextView) getChildAt(1);
		imageView = (ImageView) getChildAt(0);
		if (!clickableSet) {
			imageView.setVisibility(GONE);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		if (measured) {
			clickableSet = true;
			if (clickable) {
				hideLogin();
			} else {
				showLogin();
			}
		}
	}
}
