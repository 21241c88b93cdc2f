package com.talletia.mspice.view;

/**
 * Implemented by objects that want notice of ripples on an AndexertRippleView.
 */
public interface RippleCallback {
    /**
     * Callback for the given ripple view.
     *
     * @param view the view of the operation
     */
    void onRipple(AndexertRippleView view);
}
