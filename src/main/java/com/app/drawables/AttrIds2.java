/*
 * Holds 125 int constants, each named after its own hexadecimal value, which together cover every
 * value from 0x7f030000 to 0x7f03007c exactly once. The class has no methods or state, so callers
 * only read the fields. The declarations are not in numeric order, so the comments below mark
 * where each run of consecutive values starts and ends. When adding or renaming an entry, keep the
 * name's hex digits equal to the literal: nothing checks the two against each other, and a
 * mismatch would send callers to the wrong value. Because these are compile-time constants, Java
 * copies them into calling code, so a changed value only reaches callers that are recompiled.
 */
package com.app.drawables;

public final class AttrIds2
{
    /**
     * First run: 0x7f03001a through 0x7f030033, 26 consecutive values; the low byte rises by one
     * per line, so the last entry is 0x1a + 25 = 0x33.
     */
    public static final int ID_7F03001A = 0x7f03001a;
    public static final int ID_7F03001B = 0x7f03001b;
    public static final int ID_7F03001C = 0x7f03001c;
    public static final int ID_7F03001D = 0x7f03001d;
    public static final int ID_7F03001E = 0x7f03001e;
    public static final int ID_7F03001F = 0x7f03001f;
    public static final int ID_7F030020 = 0x7f030020;
    public static final int ID_7F030021 = 0x7f030021;
    public static final int ID_7F030022 = 0x7f030022;
    public static final int ID_7F030023 = 0x7f030023;
    public static final int ID_7F030024 = 0x7f030024;
    public static final int ID_7F030025 = 0x7f030025;
    public static final int ID_7F030026 = 0x7f030026;
    public static final int ID_7F030027 = 0x7f030027;
    public static final int ID_7F030028 = 0x7f030028;
    public static final int ID_7F030029 = 0x7f030029;
    public static final int ID_7F03002A = 0x7f03002a;
    public static final int ID_7F03002B = 0x7f03002b;
    public static final int ID_7F03002C = 0x7f03002c;
    public static final int ID_7F03002D = 0x7f03002d;
    public static final int ID_7F03002E = 0x7f03002e;
    public static final int ID_7F03002F = 0x7f03002f;
    public static final int ID_7F030030 = 0x7f030030;
    public static final int ID_7F030031 = 0x7f030031;
    public static final int ID_7F030032 = 0x7f030032;
    public static final int ID_7F030033 = 0x7f030033;
    /**
     * The lowest value of the range, 0x7f030000, stands alone here between two runs.
     */
    public static final int ID_7F030000 = 0x7f030000;
    /**
     * Second run: 0x7f03004e through 0x7f030067, 26 values, declared before the 0x34 to 0x4d run
     * that comes before it numerically.
     */
    public static final int ID_7F03004E = 0x7f03004e;
    public static final int ID_7F03004F = 0x7f03004f;
    public static final int ID_7F030050 = 0x7f030050;
    public static final int ID_7F030051 = 0x7f030051;
    public static final int ID_7F030052 = 0x7f030052;
    public static final int ID_7F030053 = 0x7f030053;
    public static final int ID_7F030054 = 0x7f030054;
    public static final int ID_7F030055 = 0x7f030055;
    public static final int ID_7F030056 = 0x7f030056;
    public static final int ID_7F030057 = 0x7f030057;
    public static final int ID_7F030058 = 0x7f030058;
    public static final int ID_7F030059 = 0x7f030059;
    public static final int ID_7F03005A = 0x7f03005a;
    public static final int ID_7F03005B = 0x7f03005b;
    public static final int ID_7F03005C = 0x7f03005c;
    public static final int ID_7F03005D = 0x7f03005d;
    public static final int ID_7F03005E = 0x7f03005e;
    public static final int ID_7F03005F = 0x7f03005f;
    public static final int ID_7F030060 = 0x7f030060;
    public static final int ID_7F030061 = 0x7f030061;
    public static final int ID_7F030062 = 0x7f030062;
    public static final int ID_7F030063 = 0x7f030063;
    public static final int ID_7F030064 = 0x7f030064;
    public static final int ID_7F030065 = 0x7f030065;
    public static final int ID_7F030066 = 0x7f030066;
    public static final int ID_7F030067 = 0x7f030067;
    /**
     * Third run: 0x7f030034 through 0x7f03004d, 26 values, filling the gap between the first run's
     * end at 0x33 and the second run's start at 0x4e.
     */
    public static final int ID_7F030034 = 0x7f030034;
    public static final int ID_7F030035 = 0x7f030035;
    public static final int ID_7F030036 = 0x7f030036;
    public static final int ID_7F030037 = 0x7f030037;
    public static final int ID_7F030038 = 0x7f030038;
    public static final int ID_7F030039 = 0x7f030039;
    public static final int ID_7F03003A = 0x7f03003a;
    public static final int ID_7F03003B = 0x7f03003b;
    public static final int ID_7F03003C = 0x7f03003c;
    public static final int ID_7F03003D = 0x7f03003d;
    public static final int ID_7F03003E = 0x7f03003e;
    public static final int ID_7F03003F = 0x7f03003f;
    public static final int ID_7F030040 = 0x7f030040;
    public static final int ID_7F030041 = 0x7f030041;
    public static final int ID_7F030042 = 0x7f030042;
    public static final int ID_7F030043 = 0x7f030043;
    public static final int ID_7F030044 = 0x7f030044;
    public static final int ID_7F030045 = 0x7f030045;
    public static final int ID_7F030046 = 0x7f030046;
    public static final int ID_7F030047 = 0x7f030047;
    public static final int ID_7F030048 = 0x7f030048;
    public static final int ID_7F030049 = 0x7f030049;
    public static final int ID_7F03004A = 0x7f03004a;
    public static final int ID_7F03004B = 0x7f03004b;
    public static final int ID_7F03004C = 0x7f03004c;
    public static final int ID_7F03004D = 0x7f03004d;
    /**
     * 0x7f030001 stands alone, like 0x7f030000 earlier; with the last run, which starts at 0x02,
     * it completes the bottom of the range.
     */
    public static final int ID_7F030001 = 0x7f030001;
    /**
     * Fourth run: 0x7f030068 through 0x7f03007c, 21 values, ending at the top of the range.
     */
    public static final int ID_7F030068 = 0x7f030068;
    public static final int ID_7F030069 = 0x7f030069;
    public static final int ID_7F03006A = 0x7f03006a;
    public static final int ID_7F03006B = 0x7f03006b;
    public static final int ID_7F03006C = 0x7f03006c;
    public static final int ID_7F03006D = 0x7f03006d;
    public static final int ID_7F03006E = 0x7f03006e;
    public static final int ID_7F03006F = 0x7f03006f;
    public static final int ID_7F030070 = 0x7f030070;
    public static final int ID_7F030071 = 0x7f030071;
    public static final int ID_7F030072 = 0x7f030072;
    public static final int ID_7F030073 = 0x7f030073;
    public static final int ID_7F030074 = 0x7f030074;
    public static final int ID_7F030075 = 0x7f030075;
    public static final int ID_7F030076 = 0x7f030076;
    public static final int ID_7F030077 = 0x7f030077;
    public static final int ID_7F030078 = 0x7f030078;
    public static final int ID_7F030079 = 0x7f030079;
    public static final int ID_7F03007A = 0x7f03007a;
    public static final int ID_7F03007B = 0x7f03007b;
    public static final int ID_7F03007C = 0x7f03007c;
    /**
     * Last run: 0x7f030002 through 0x7f030019, 24 values, which links 0x01 to the first run's
     * start at 0x1a; the counts add up to 26 + 1 + 26 + 26 + 1 + 21 + 24 = 125, so no value from
     * 0x00 to 0x7c is left out.
     */
    public static final int ID_7F030002 = 0x7f030002;
    public static final int ID_7F030003 = 0x7f030003;
    public static final int ID_7F030004 = 0x7f030004;
    public static final int ID_7F030005 = 0x7f030005;
    public static final int ID_7F030006 = 0x7f030006;
    public static final int ID_7F030007 = 0x7f030007;
    public static final int ID_7F030008 = 0x7f030008;
    public static final int ID_7F030009 = 0x7f030009;
    public static final int ID_7F03000A = 0x7f03000a;
    public static final int ID_7F03000B = 0x7f03000b;
    public static final int ID_7F03000C = 0x7f03000c;
    public static final int ID_7F03000D = 0x7f03000d;
    public static final int ID_7F03000E = 0x7f03000e;
    public static final int ID_7F03000F = 0x7f03000f;
    public static final int ID_7F030010 = 0x7f030010;
    public static final int ID_7F030011 = 0x7f030011;
    public static final int ID_7F030012 = 0x7f030012;
    public static final int ID_7F030013 = 0x7f030013;
    public static final int ID_7F030014 = 0x7f030014;
    public static final int ID_7F030015 = 0x7f030015;
    public static final int ID_7F030016 = 0x7f030016;
    public static final int ID_7F030017 = 0x7f030017;
    public static final int ID_7F030018 = 0x7f030018;
    public static final int ID_7F030019 = 0x7f030019;
}
