/*
 * Three int constants, 0x7f050000 to 0x7f050002, each named after its value.
 */
package com.app.drawables;

public final class BoolIds
{
    public static final int ID_7F050000 = 0x7f050000;
    public static final int ID_7F050001 = 0x7f050001;
    public static final int ID_7F050002 = 0x7f050002;
}
