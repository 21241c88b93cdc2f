/*
 * A single int constant whose name repeats its value, 0x7f060000.
 */
package com.app.drawables;

public final class DimenIds
{
    public static final int ID_7F060000 = 0x7f060000;
}
