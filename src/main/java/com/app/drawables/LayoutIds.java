/*
 * Eleven int compile-time constants, declared in ascending order, whose values run without gaps
 * from 2130968576 to 2130968586 (2130968586 - 2130968576 + 1 = 11), each equal to the digits in
 * its name.
 */
package com.app.drawables;

public final class LayoutIds {

    public static final int layout2130968576 = 2130968576;
    public static final int layout2130968577 = 2130968577;
    public static final int layout2130968578 = 2130968578;
    public static final int layout2130968579 = 2130968579;
    public static final int layout2130968580 = 2130968580;
    public static final int layout2130968581 = 2130968581;
    public static final int layout2130968582 = 2130968582;
    public static final int layout2130968583 = 2130968583;
    public static final int layout2130968584 = 2130968584;
    public static final int layout2130968585 = 2130968585;
    public static final int layout2130968586 = 2130968586;

}
