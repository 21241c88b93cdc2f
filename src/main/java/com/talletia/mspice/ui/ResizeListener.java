package com.talletia.mspice.ui;

import com.freerdp.freerdpcore.presentation.ResizeLayout;

class ResizeListener implements ResizeLayout.OnResizeListener {

    final SpiceLoginActivity activity;

    ResizeListener(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The login box shrinks when the soft keyboard takes room and grows back when it closes; the logos move with it.
     */
    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        if (oldh == 0 || h == oldh) {
            return;
        }
        if (h < oldh) {
            activity.startLogoAnim();
        } else {
            activity.reverseLogoAnim();
        }
    }
}
