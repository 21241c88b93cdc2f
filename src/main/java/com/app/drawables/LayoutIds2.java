/*
 * Eight int constants covering 0x7f0d0000 to 0x7f0d0007 once each, declared out of order, each
 * name repeating its own value.
 */
package com.app.drawables;

public final class LayoutIds2
{
    public static final int ID_7F0D0004 = 0x7f0d0004;
    public static final int ID_7F0D0000 = 0x7f0d0000;
    public static final int ID_7F0D0002 = 0x7f0d0002;
    public static final int ID_7F0D0003 = 0x7f0d0003;
    public static final int ID_7F0D0007 = 0x7f0d0007;
    public static final int ID_7F0D0001 = 0x7f0d0001;
    public static final int ID_7F0D0006 = 0x7f0d0006;
    public static final int ID_7F0D0005 = 0x7f0d0005;
}
