/*
 * Five int constants, 0x7f0e0000 through 0x7f0e0004 in ascending order, each named after its own
 * value.
 */
package com.app.drawables;

public final class ColorIds
{
    public static final int ID_7F0E0000 = 0x7f0e0000;
    public static final int ID_7F0E0001 = 0x7f0e0001;
    public static final int ID_7F0E0002 = 0x7f0e0002;
    public static final int ID_7F0E0003 = 0x7f0e0003;
    public static final int ID_7F0E0004 = 0x7f0e0004;
}
