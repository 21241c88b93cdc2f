/*
 * Radial pop-out menu on a RelativeLayout. layoutChildren stacks every child at the right-centre,
 * or top-centre when vertical, and hides all but the net_layout child. On toggle, the net_layout
 * child spins and the others fly out to points on a circle of the given radius. Each child's
 * click, each ToolTipMenuHandler message and closeMenu run animateChildren and then toggleState.
 * That order matters because animateChildren chooses opening or closing from the state before it
 * flips.
 */
package com.talletia.mspice.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.app.drawables.StyleableIds;
import com.zhejiang.mobile.R;

public class ToolTipMenu extends RelativeLayout {
	private String tag = "ToolTipMenu";

	public static final int OPEN_DURATION = 200;
	private static final int CLOSE_DURATION = 150;
	private static final int EXPAND_ANGLE = 120;
	private static final int COLLAPSE_ANGLE = -90;
	private static final int DEFAULT_DURATION = 200;

	private ValueAnimator animator;

	private MenuState state = MenuState.CLOSE;
	// if set to false, the menu items are hidden when they are laid out
	private boolean keepVisible = false;
	// if set to true, the items are laid out at the top center instead of
	// the right edge
	private boolean vertical = false;

	// distance away from the menu button
	private int radius;

	/**
	 * Receives item clicks and handler messages; it may be null, in which case only the animation
	 * runs.
	 */
	ToolTipItemListener menuListener;

	private Handler handler = new ToolTipMenuHandler(this);

	Context context;

	/**
	 * Cached in onMeasure; animateChildren loops over this count, not the live child count.
	 */
	private int childCount;

	public ToolTipMenu(Context context) {
		this(context, null);
	}

	public ToolTipMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ToolTipMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
				StyleableIds.ImageAttrs, defStyleAttr, 0);
		float defaultRadius = TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources()
						.getDisplayMetrics());
		// Attribute index 0 of ImageAttrs, falling back to 70 dp, which is 140 pixels at a density
		// of 2.
		radius = (int) attributes.getDimension(0, defaultRadius);
		attributes.recycle();

		this.context = context;
	}

	// items start at 195 degrees (PI + 15 degrees) and are 50 degrees apart
	int offsetX(int index) {
		// The index-0 branch gives the same value as the general formula. Index is the child's
		// position, so the net_layout child's slot is skipped. Horizontally, with radius 140,
		// index 0 gets x = (int)(140 * sin 195°) = -36.
		if (vertical) {
			return index == 0 ? (int) (radius * Math.cos(3.4033920413889427))
					: (int) (radius * Math.cos(index * 0.8726646259971648
							+ 3.4033920413889427));
		} else {
			return index == 0 ? (int) (radius * Math.sin(3.4033920413889427))
					: (int) (radius * Math.sin(index * 0.8726646259971648
							+ 3.4033920413889427));
		}

	}

	int offsetY(int index) {
		if (vertical) {
			return index == 0 ? -(int) (radius * Math.sin(3.4033920413889427))
					: -(int) (radius * Math.sin(index * 0.8726646259971648
							+ 3.4033920413889427));
		} else {
			// Horizontally, index 0 with radius 140 gets y = (int)(140 * cos 195°) = -135, above
			// the button. The int casts truncate toward zero.
			return index == 0 ? (int) (radius * Math.cos(3.4033920413889427))
					: (int) (radius * Math.cos(index * 0.8726646259971648
							+ 3.4033920413889427));
		}
	}

	private void animateNetLayout(View container) {
		// One rotation animator is built lazily and reused, so each toggle either plays it forward
		// or reverses it.
		if (animator == null) {
			animator = createRotationAnimator(container);
		}
		if (state == MenuState.CLOSE) {
			animator.start();
		} else {
			animator.reverse();
		}
	}

	private void animateItem(View container, int index) {
		if (state == MenuState.CLOSE) {
			// Items are made visible before expanding because layoutChildren set them GONE.
			container.setVisibility(VISIBLE);
			expandItem(container, index);
		} else {
			collapseItem(container, index);
		}
	}

	protected void animateChildren() {
		for (int index = 0; index < childCount; index++) {
			View child = getChildAt(index);

			// The child with id net_layout spins in place; every other child flies out or back in.
			if (child.getId() == R.id.net_layout) {
				animateNetLayout(child);
			} else {
				animateItem(child, index);
			}

		}

	}

	public void toggleState() {
		// Flips only the flag; callers must run animateChildren first.
		state = state == MenuState.CLOSE ? MenuState.OPEN : MenuState.CLOSE;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// super.onLayout is not called, so RelativeLayout rules do not apply. On each changed
		// layout, items are re-stacked, re-hidden and get fresh click listeners.
		if (changed) {
			layoutChildren();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.i("tag", "onmeasure");
		// Caches the count used later by animateChildren.
		childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void layoutChildren() {
		final int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int itemWidth = child.getMeasuredWidth();
			int itemHeight = child.getMeasuredHeight();

			if (child.getId() == R.id.net_layout) {
				if (vertical) {
					child.layout(getMeasuredWidth() / 2 - itemWidth / 2, 0,
							getMeasuredWidth() / 2 + itemWidth / 2, itemHeight);
				} else {
					// Horizontal stacking uses the right edge, vertically centred. In a 300x200
					// menu a 60x60 child spans 240..300 by 70..130.
					child.layout(getMeasuredWidth() - itemWidth,
							getMeasuredHeight() / 2 - itemHeight / 2,
							getMeasuredWidth(), getMeasuredHeight() / 2
									+ itemHeight / 2);
				}

			} else {

				if (vertical) {
					child.layout(getMeasuredWidth() / 2 - itemWidth / 2, 0,
							getMeasuredWidth() / 2 + itemWidth / 2, itemHeight);
				} else {
					child.layout(getMeasuredWidth() - itemWidth,
							getMeasuredHeight() / 2 - itemHeight / 2,
							getMeasuredWidth(), getMeasuredHeight() / 2
									+ itemHeight / 2);
				}
				
				if (!keepVisible) {
					child.setVisibility(View.GONE);
				}
			}

			// Every child, including net_layout, toggles the menu when clicked.
			child.setOnClickListener(new ToolTipMenuClickListener(this));

		}

	}

	private void expandItem(View view, int index) {
		ValueAnimator animateTranslation = createExpandAnimator(view, index);
		ValueAnimator animateSpin = createWobbleAnimator(view);

		AnimatorSet set = new AnimatorSet();
		set.play(animateTranslation);
		// The wobble starts only after the fly-out finishes.
		set.play(animateSpin).after(animateTranslation);
		set.start();
	}

	private void collapseItem(View view, int index) {
		// A fresh expand animator is reversed, so f runs from 1 to 0 and the item returns to the
		// stack before being hidden.
		ValueAnimator animator = createExpandAnimator(view, index);
		animator.addListener(new ToolTipHideListener(this, view));
		animator.reverse();
	}

	private ValueAnimator createExpandAnimator(View view, int index) {
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(DEFAULT_DURATION);
		animator.addUpdateListener(new ToolTipExpandListener(this, index, view));
		return animator;
	}

	private ValueAnimator createWobbleAnimator(View view) {
		// The spin listener multiplies by -90, so the item swings -90, 0, 90 and back to 0 degrees
		// over 150 ms.
		ValueAnimator animator = ValueAnimator.ofFloat(1, 0, (float) -1, 0);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(CLOSE_DURATION);
		animator.addUpdateListener(new ToolTipSpinListener(this, view));
		return animator;
	}

	private ValueAnimator createRotationAnimator(View view) {
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(DEFAULT_DURATION);
		animator.addUpdateListener(new ToolTipRotateListener(this, view));
		return animator;
	}

	public void setMenuListener(ToolTipItemListener listener) {
		menuListener = listener;
	}

	// Default false
	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	@Override
	public void requestLayout() {
		super.requestLayout();
	}

	public void closeMenu() {
		// Does nothing when already closed, so calling it twice will not reopen the menu.
		if (state == MenuState.OPEN) {
			animateChildren();
			toggleState();
		}
	}

	public MenuState getState() {
		return state;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches that miss every child are not consumed and pass to the parent.
		return false;
	}

}
