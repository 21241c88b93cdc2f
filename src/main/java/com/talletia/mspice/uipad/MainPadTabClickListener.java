/*
 * Switches MainPadActivity's viewPager to the page index fixed at construction, one instance per
 * tab; for example, index 2 selects the third page.
 */
package com.talletia.mspice.uipad;

import android.view.View;

public class MainPadTabClickListener implements View.OnClickListener {
    final MainPadActivity activity;
    private int tabIndex = 0;

    public MainPadTabClickListener(MainPadActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
    
}
