/*
 * Runnable that calls rippleAt on its view using the view's last recorded x and y.
 */
package com.talletia.mspice.view;

class RippleRunnable implements Runnable {
    final CursorRippleImageView rippleView;

    RippleRunnable(CursorRippleImageView view) {
        this.rippleView = view;
    }

    @Override
    public void run() {
        rippleView.rippleAt(rippleView.lastX, rippleView.lastY);
    }
}
