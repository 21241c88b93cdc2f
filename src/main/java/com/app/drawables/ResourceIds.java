/*
 * Four int constants cover 2131427328 to 2131427331 with no gap, each equal to its name's digits.
 */
package com.app.drawables;

public final class ResourceIds {

    public static final int resource2131427329 = 2131427329;
    public static final int resource2131427328 = 2131427328;
    public static final int resource2131427331 = 2131427331;
    public static final int resource2131427330 = 2131427330;

}
