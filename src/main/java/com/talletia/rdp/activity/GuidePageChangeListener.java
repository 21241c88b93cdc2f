/*
 * Keeps the welcome screen's pageIndex and its point indicator in step with the pager's selected
 * page.
 */
package com.talletia.rdp.activity;

import android.support.v4.view.ViewPager;

/** Moves the index point with the guide pager. */
class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final WelcomeActivity activity;

	GuidePageChangeListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Position is 0-based: the third page gives 2.
		activity.pageIndex = position;
		activity.indexView.setCurrentPoint(position);
	}
}
