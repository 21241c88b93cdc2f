package com.talletia.mspice.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {

    final AndexertRippleView view;

    RippleGestureListener(AndexertRippleView view) {
        super();
        this.view = view;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // The event goes to rippleFrom before notifyItemClick(true) is called. Taps return true so the
        // detector treats them as handled.
        view.rippleFrom(e);
        view.notifyItemClick(true);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
