/*
 * Forwards each settled page index from the ViewPager to the fragment's selectPage. Scroll
 * progress and scroll-state changes are ignored, so the tab moves only once a page is chosen.
 */
package com.talletia.ispace.ui.space;

import android.support.v4.view.ViewPager;

/**
 * Keeps the bottom tab on the page swiped to.
 */
class ContentPageChangeListener implements ViewPager.OnPageChangeListener {
	final SpaceFileFragment fragment;

	ContentPageChangeListener(SpaceFileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.selectPage(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
