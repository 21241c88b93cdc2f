/*
 * Converts dp to pixels using the activity's screen density.
 */
package com.talletia.mspice.util;

import android.app.Activity;

/**
 * dp 与像素的换算
 */
public class DisplayHelper {

    /**
     * Read once in the constructor.
     */
    private final float density;

    public DisplayHelper(Activity activity) {
        density = activity.getResources().getDisplayMetrics().density;
    }

    public int dip2px(int dip) {
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5,
        // which becomes 5.
        return (int) (dip * density + 0.5f);
    }

    public int toPixels(int dip) {
        return dip2px(dip);
    }
}
