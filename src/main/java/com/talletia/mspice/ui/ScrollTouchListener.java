package com.talletia.mspice.ui;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

    final SpiceLoginActivity activity;

    ScrollTouchListener(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * A touch on the page closes the address list; the scroll view still gets the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.closePopupWindow();
        return false;
    }
}
