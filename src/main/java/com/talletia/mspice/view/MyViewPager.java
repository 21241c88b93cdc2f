/*
 * A ViewPager whose swiping can be turned off with setSwipeLocked, while setCurrentItem still
 * changes pages from code.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager{
	private boolean swipeLocked = false;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyViewPager(Context context) {
		super(context);
	}
	public void setSwipeLocked(boolean b) {
		swipeLocked = b;
	}

	/**
	 * While locked, both touch hooks return false without calling super, so the pager neither
	 * intercepts drags from its children nor handles them itself.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipeLocked?false:super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeLocked?false:super.onTouchEvent(ev);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

}
