/*
 * Layout listener that asks its AutofitHelper to fit the text again.
 */
package com.talletia.mspice.view.autofit;

import android.view.View;

/**
 * Fits the text again when the view's width changes.
 */
class AutofitLayoutListener implements View.OnLayoutChangeListener {
    final AutofitHelper helper;

    AutofitLayoutListener(AutofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a width change counts. Moving from left 0, right 100 to left 10, right 110 keeps
        // the width at 100 and skips the refit.
        if (right - left != oldRight - oldLeft) {
            helper.autoSize();
        }
    }
}
