/*
 * Keeps the help screen's page indicator in step with its ViewPager. Each selected page index goes
 * straight to indexPoint, so dots and pages must share the same zero-based order.
 */
package com.talletia.mspice.ui;

import android.support.v4.view.ViewPager;

/**
 * Moves the help index point to the page shown.
 */
class HelpPageChangeListener implements ViewPager.OnPageChangeListener {

    final HelpActivity activity;

    HelpPageChangeListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.indexPoint.setCurrentPoint(position);
    }
}
