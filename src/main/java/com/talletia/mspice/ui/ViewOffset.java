/*
 * Mutable left and top offsets for a SpiceLoginActivity; both start at 0.
 */
package com.talletia.mspice.ui;

class ViewOffset {

    final SpiceLoginActivity activity;

    ViewOffset(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    float left;
    float top;
}
