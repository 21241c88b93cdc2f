package com.talletia.ispace.ui.space;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Gives the tab's pager its pages and shows the file list, page 1.
 */
class ContentPagerStarter implements Runnable {
	final ViewPager pager;
	final PagerAdapter adapter;

	ContentPagerStarter(ViewPager pager, PagerAdapter adapter) {
		this.pager = pager;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		pager.setAdapter(adapter);
		pager.setCurrentItem(1);
	}
}
