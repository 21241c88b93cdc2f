/*
 * Holds a flat table of int constants, each of whose value repeats the digits in its own name, for
 * other code to reference by name instead of writing the literal. Every field is static final and
 * set from a literal, so each is a compile-time constant. javac copies the value into any class
 * that reads it, which lets callers use these in switch labels and annotations, but a changed
 * value only reaches those callers once they are recompiled. There are no methods and no mutable
 * state, so nothing depends on the order of calls.
 */
package com.app.drawables;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so the implicit public
 * one remains, but an instance holds nothing because every member is static.
 */
public final class AttrIds {

    /**
     * The 92 fields below take every integer from 2130771968 to 2130772059 exactly once:
     * 2130772059 - 2130771968 + 1 = 92. Each value equals its name's digits and Java forbids two
     * fields with one name, so no value repeats and the block has no gaps.
     */
    public static final int attr2130772001 = 2130772001;
    public static final int attr2130772022 = 2130772022;
    public static final int attr2130772020 = 2130772020;
    public static final int attr2130772021 = 2130772021;
    public static final int attr2130772019 = 2130772019;
    public static final int attr2130771997 = 2130771997;
    public static final int attr2130771999 = 2130771999;
    public static final int attr2130772032 = 2130772032;
    public static final int attr2130772008 = 2130772008;
    public static final int attr2130772006 = 2130772006;
    public static final int attr2130772003 = 2130772003;
    public static final int attr2130771998 = 2130771998;
    public static final int attr2130772000 = 2130772000;
    public static final int attr2130772033 = 2130772033;
    public static final int attr2130772009 = 2130772009;
    public static final int attr2130772007 = 2130772007;
    public static final int attr2130772010 = 2130772010;
    public static final int attr2130772004 = 2130772004;
    public static final int attr2130772012 = 2130772012;
    public static final int attr2130771971 = 2130771971;
    public static final int attr2130772045 = 2130772045;
    public static final int attr2130772044 = 2130772044;
    public static final int attr2130772057 = 2130772057;
    public static final int attr2130772051 = 2130772051;
    /**
     * 2130771968 is the smallest value in the block. Declaration order follows no numeric order,
     * so code must look fields up by name, not by position.
     */
    public static final int attr2130771968 = 2130771968;
    public static final int attr2130771969 = 2130771969;
    public static final int attr2130772050 = 2130772050;
    public static final int attr2130771973 = 2130771973;
    public static final int attr2130771988 = 2130771988;
    public static final int attr2130772048 = 2130772048;
    public static final int attr2130772049 = 2130772049;
    public static final int attr2130771976 = 2130771976;
    public static final int attr2130771972 = 2130771972;
    public static final int attr2130771981 = 2130771981;
    public static final int attr2130772053 = 2130772053;
    public static final int attr2130772052 = 2130772052;
    public static final int attr2130772056 = 2130772056;
    public static final int attr2130771974 = 2130771974;
    public static final int attr2130771980 = 2130771980;
    public static final int attr2130771993 = 2130771993;
    public static final int attr2130771992 = 2130771992;
    public static final int attr2130771979 = 2130771979;
    public static final int attr2130771996 = 2130771996;
    public static final int attr2130771970 = 2130771970;
    public static final int attr2130772058 = 2130772058;
    /**
     * 2130772059 is the largest value here. When editing, keep the literal equal to the name's
     * digits, because the compiler does not check that match.
     */
    public static final int attr2130772059 = 2130772059;
    public static final int attr2130772055 = 2130772055;
    public static final int attr2130771986 = 2130771986;
    public static final int attr2130771984 = 2130771984;
    public static final int attr2130771985 = 2130771985;
    public static final int attr2130771987 = 2130771987;
    public static final int attr2130771989 = 2130771989;
    public static final int attr2130771995 = 2130771995;
    public static final int attr2130771983 = 2130771983;
    public static final int attr2130772034 = 2130772034;
    public static final int attr2130772039 = 2130772039;
    public static final int attr2130772038 = 2130772038;
    public static final int attr2130772035 = 2130772035;
    public static final int attr2130772036 = 2130772036;
    public static final int attr2130772041 = 2130772041;
    public static final int attr2130772040 = 2130772040;
    public static final int attr2130772042 = 2130772042;
    public static final int attr2130772037 = 2130772037;
    public static final int attr2130772043 = 2130772043;
    public static final int attr2130772054 = 2130772054;
    public static final int attr2130771978 = 2130771978;
    public static final int attr2130771977 = 2130771977;
    public static final int attr2130771990 = 2130771990;
    public static final int attr2130771991 = 2130771991;
    public static final int attr2130771975 = 2130771975;
    public static final int attr2130771994 = 2130771994;
    public static final int attr2130772047 = 2130772047;
    public static final int attr2130772046 = 2130772046;
    public static final int attr2130771982 = 2130771982;
    public static final int attr2130772002 = 2130772002;
    public static final int attr2130772011 = 2130772011;
    public static final int attr2130772015 = 2130772015;
    public static final int attr2130772016 = 2130772016;
    public static final int attr2130772017 = 2130772017;
    public static final int attr2130772018 = 2130772018;
    public static final int attr2130772014 = 2130772014;
    public static final int attr2130772030 = 2130772030;
    public static final int attr2130772031 = 2130772031;
    public static final int attr2130772026 = 2130772026;
    public static final int attr2130772027 = 2130772027;
    public static final int attr2130772005 = 2130772005;
    public static final int attr2130772028 = 2130772028;
    public static final int attr2130772013 = 2130772013;
    public static final int attr2130772024 = 2130772024;
    public static final int attr2130772025 = 2130772025;
    public static final int attr2130772029 = 2130772029;
    /**
     * This is the last field declared, not the largest by value; reordering these lines changes no
     * value.
     */
    public static final int attr2130772023 = 2130772023;

}
