/*
 * Thin pass-throughs to Toaster.showToast, one taking a string resource id and one taking literal
 * text; duration passes unchanged.
 */
package com.talletia.mspice.helper;

import com.talletia.mspice.util.Toaster;

/** Toast messages for the rdp screens. */
public class MessageHelper extends Toaster {

    public void showMessage(int resId, int duration) {
        showToast(resId, duration);
    }

    public void showMessage(String text, int duration) {
        showToast(text, duration);
    }
}
