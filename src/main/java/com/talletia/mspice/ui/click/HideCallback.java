/*
 * Declares a single callback that receives the View being hidden.
 */
package com.talletia.mspice.ui.click;

import android.view.View;

public interface HideCallback {
    public void onHide(View v);

}
