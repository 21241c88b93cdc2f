/*
 * Connects a ViewPager to MainPadActivity's tab bar. Only page selection is acted on; the scroll
 * callbacks are left empty.
 */
package com.talletia.mspice.uipad;

import android.support.v4.view.ViewPager;

/**
 * Highlights the tab of the page shown.
 */
class MyViewPagerChangedListener implements ViewPager.OnPageChangeListener {
    final MainPadActivity activity;

    MyViewPagerChangedListener(MainPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The pager's page index is passed through as is, with no offset or mapping.
        activity.highlightTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
