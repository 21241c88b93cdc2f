/*
 * Fifty-six int constants that together cover every value from 0x7f0c0000 to 0x7f0c0037 once,
 * declared in no numeric order and each named after its own hexadecimal value. The class holds no
 * state or behaviour; callers only read the fields, and as compile-time constants the values are
 * copied into calling code when it is compiled. The range has no gaps, so the first value above it
 * that is not used is 0x7f0c0038. A duplicate value would not be flagged, since two int fields may
 * legally hold the same number.
 */
package com.app.drawables;

public final class ViewIds2
{
    /**
     * Opens with the run 0x0f through 0x19; the other values, from 0x00 to 0x0e and from 0x1a to
     * 0x37, are spread through the rest of the list.
     */
    public static final int ID_7F0C000F = 0x7f0c000f;
    public static final int ID_7F0C0010 = 0x7f0c0010;
    public static final int ID_7F0C0011 = 0x7f0c0011;
    public static final int ID_7F0C0012 = 0x7f0c0012;
    public static final int ID_7F0C0013 = 0x7f0c0013;
    public static final int ID_7F0C0014 = 0x7f0c0014;
    public static final int ID_7F0C0015 = 0x7f0c0015;
    public static final int ID_7F0C0016 = 0x7f0c0016;
    public static final int ID_7F0C0017 = 0x7f0c0017;
    public static final int ID_7F0C0018 = 0x7f0c0018;
    public static final int ID_7F0C0019 = 0x7f0c0019;
    public static final int ID_7F0C001C = 0x7f0c001c;
    public static final int ID_7F0C0001 = 0x7f0c0001;
    public static final int ID_7F0C001E = 0x7f0c001e;
    public static final int ID_7F0C001A = 0x7f0c001a;
    public static final int ID_7F0C001D = 0x7f0c001d;
    public static final int ID_7F0C001F = 0x7f0c001f;
    public static final int ID_7F0C001B = 0x7f0c001b;
    public static final int ID_7F0C0033 = 0x7f0c0033;
    public static final int ID_7F0C0032 = 0x7f0c0032;
    public static final int ID_7F0C002D = 0x7f0c002d;
    public static final int ID_7F0C0037 = 0x7f0c0037;
    public static final int ID_7F0C0002 = 0x7f0c0002;
    public static final int ID_7F0C002C = 0x7f0c002c;
    public static final int ID_7F0C000B = 0x7f0c000b;
    public static final int ID_7F0C0009 = 0x7f0c0009;
    public static final int ID_7F0C0020 = 0x7f0c0020;
    public static final int ID_7F0C000A = 0x7f0c000a;
    public static final int ID_7F0C0008 = 0x7f0c0008;
    public static final int ID_7F0C0034 = 0x7f0c0034;
    public static final int ID_7F0C0005 = 0x7f0c0005;
    public static final int ID_7F0C0029 = 0x7f0c0029;
    public static final int ID_7F0C002A = 0x7f0c002a;
    public static final int ID_7F0C002B = 0x7f0c002b;
    public static final int ID_7F0C0021 = 0x7f0c0021;
    public static final int ID_7F0C0022 = 0x7f0c0022;
    public static final int ID_7F0C0023 = 0x7f0c0023;
    public static final int ID_7F0C0024 = 0x7f0c0024;
    public static final int ID_7F0C0025 = 0x7f0c0025;
    public static final int ID_7F0C0026 = 0x7f0c0026;
    public static final int ID_7F0C0027 = 0x7f0c0027;
    public static final int ID_7F0C0028 = 0x7f0c0028;
    public static final int ID_7F0C0004 = 0x7f0c0004;
    /**
     * 0x7f0c0000, the lowest value in the class, sits near the end of the list rather than at the
     * top.
     */
    public static final int ID_7F0C0000 = 0x7f0c0000;
    public static final int ID_7F0C002F = 0x7f0c002f;
    public static final int ID_7F0C0035 = 0x7f0c0035;
    public static final int ID_7F0C0031 = 0x7f0c0031;
    public static final int ID_7F0C0003 = 0x7f0c0003;
    public static final int ID_7F0C0007 = 0x7f0c0007;
    public static final int ID_7F0C0030 = 0x7f0c0030;
    public static final int ID_7F0C002E = 0x7f0c002e;
    public static final int ID_7F0C0036 = 0x7f0c0036;
    public static final int ID_7F0C0006 = 0x7f0c0006;
    public static final int ID_7F0C000C = 0x7f0c000c;
    public static final int ID_7F0C000D = 0x7f0c000d;
    public static final int ID_7F0C000E = 0x7f0c000e;
}
