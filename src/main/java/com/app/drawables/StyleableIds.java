/*
 * Pairs arrays of int attribute values with index constants that locate each value inside its
 * array. An ATTRS_ array is named after its first element, and an INDEX_ constant named after a
 * value gives that value's position. The eleven arrays are blank finals filled in the static
 * initializer, and four alias fields declared after it share those same array objects under other
 * names. The arrays hold disjoint values, so an INDEX_ constant belongs only to the array whose
 * values include its own; used against another array, it reads an unrelated entry or goes out of
 * bounds.
 */
package com.app.drawables;

// Each INDEX_ constant is the position of that attribute within the ATTRS_ array holding it.
public final class StyleableIds
{
    /**
     * Index constants for the 37-entry ATTRS_7F01001D array are scattered through the class. That
     * array's values run consecutively from 0x7f01001d, so each index is the value minus
     * 0x7f01001d; here 0x35 - 0x1d = 0x18 = 24.
     */
    public static final int INDEX_7F010035 = 24;
    public static final int INDEX_7F010033 = 22;
    public static final int INDEX_7F01001D = 0;
    public static final int INDEX_7F01001F = 2;
    public static final int INDEX_7F010040 = 35;
    public static final int INDEX_7F010028 = 11;
    public static final int INDEX_7F010026 = 9;
    public static final int INDEX_7F010023 = 6;
    public static final int INDEX_7F01001E = 1;
    public static final int INDEX_7F010020 = 3;
    public static final int INDEX_7F010041 = 36;
    public static final int INDEX_7F010029 = 12;
    public static final int INDEX_7F010027 = 10;
    public static final int INDEX_7F01002A = 13;
    public static final int INDEX_7F010024 = 7;
    public static final int INDEX_7F01002C = 15;
    /**
     * Blank final: declared without a value and assigned exactly once in the static initializer
     * below; Java rejects both a second assignment and a missing one.
     */
    public static final int ATTRS_7F010015[];
    public static final int INDEX_7F010016 = 1;
    public static final int INDEX_7F010017 = 2;
    public static final int INDEX_7F010015 = 0;
    public static final int INDEX_7F010019 = 4;
    public static final int INDEX_7F010018 = 3;
    public static final int ATTRS_7F01005A[];
    public static final int INDEX_7F01005A = 0;
    public static final int INDEX_7F01005B = 1;
    public static final int ATTRS_7F010052[];
    public static final int ATTRS_7F010012[];
    public static final int INDEX_7F01001A = 0;
    public static final int ATTRS_7F01001B[];
    public static final int INDEX_7F01001C = 1;
    public static final int INDEX_7F01001B = 0;
    public static final int ATTRS_7F010002[];
    public static final int INDEX_7F010007 = 5;
    public static final int INDEX_7F010003 = 1;
    public static final int INDEX_7F010002 = 0;
    public static final int INDEX_7F01000A = 8;
    public static final int INDEX_7F010009 = 7;
    public static final int INDEX_7F010005 = 3;
    public static final int INDEX_7F010008 = 6;
    public static final int INDEX_7F010004 = 2;
    public static final int INDEX_7F010006 = 4;
    /**
     * Unlike the other arrays, this one is not consecutive: it starts at 0x7f010000 and then jumps
     * to 0x7f01000b. Its indexes therefore cannot be found by subtraction, and INDEX_7F01000B
     * below is 1, not 11.
     */
    public static final int ATTRS_7F010000[];
    public static final int INDEX_7F01000E = 4;
    public static final int INDEX_7F010000 = 0;
    public static final int INDEX_7F01000B = 1;
    public static final int INDEX_7F010010 = 6;
    public static final int INDEX_7F010011 = 7;
    public static final int INDEX_7F01000F = 5;
    public static final int INDEX_7F01000D = 3;
    public static final int INDEX_7F01000C = 2;
    public static final int INDEX_7F010052 = 0;
    public static final int INDEX_7F010053 = 1;
    public static final int INDEX_7F010057 = 5;
    public static final int INDEX_7F010056 = 4;
    public static final int INDEX_7F010055 = 3;
    public static final int INDEX_7F010054 = 2;
    public static final int INDEX_7F010058 = 6;
    public static final int ATTRS_7F010042[];
    public static final int INDEX_7F010042 = 0;
    public static final int INDEX_7F010047 = 5;
    public static final int INDEX_7F010046 = 4;
    public static final int INDEX_7F010043 = 1;
    public static final int INDEX_7F010044 = 2;
    public static final int INDEX_7F010049 = 7;
    public static final int INDEX_7F010048 = 6;
    public static final int INDEX_7F01004A = 8;
    public static final int INDEX_7F010045 = 3;
    public static final int INDEX_7F01004B = 9;
    public static final int ATTRS_7F01004C[];
    public static final int INDEX_7F01004F = 3;
    public static final int INDEX_7F01004E = 2;
    public static final int INDEX_7F01004D = 1;
    public static final int INDEX_7F01004C = 0;
    public static final int INDEX_7F010050 = 4;
    public static final int INDEX_7F010051 = 5;
    public static final int ATTRS_7F01001A[];
    public static final int INDEX_7F010012 = 0;
    public static final int INDEX_7F010013 = 1;
    public static final int INDEX_7F010014 = 2;
    public static final int ATTRS_7F01001D[];
    public static final int INDEX_7F010022 = 5;
    public static final int INDEX_7F01002B = 14;
    public static final int INDEX_7F01002F = 18;
    public static final int INDEX_7F010030 = 19;
    public static final int INDEX_7F010031 = 20;
    public static final int INDEX_7F010032 = 21;
    public static final int INDEX_7F01002E = 17;
    public static final int INDEX_7F01003E = 33;
    public static final int INDEX_7F01003F = 34;
    public static final int INDEX_7F01003A = 29;
    public static final int INDEX_7F01003B = 30;
    public static final int INDEX_7F010025 = 8;
    public static final int INDEX_7F01003C = 31;
    public static final int INDEX_7F01002D = 16;
    public static final int INDEX_7F010038 = 27;
    public static final int INDEX_7F010039 = 28;
    public static final int INDEX_7F01003D = 32;
    public static final int INDEX_7F010037 = 26;
    public static final int INDEX_7F010021 = 4;
    public static final int INDEX_7F010036 = 25;
    public static final int INDEX_7F010034 = 23;

    /**
     * Fills every blank final array declared above. Static field initializers and static blocks
     * run in textual order, so the alias fields declared after this block read the filled arrays;
     * an alias placed above the block would read the array before it is assigned.
     */
    static 
    {
        ATTRS_7F010012 = new int[] {
            0x7f010012, 0x7f010013, 0x7f010014
        };
        // 37 entries, 0x7f01001d through 0x7f010041 consecutively, so the INDEX_ constants for
        // this array range from 0 to 36.
        ATTRS_7F01001D = new int[] {
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 
            0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 
            0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041
        };
        ATTRS_7F010015 = new int[] {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019
        };
        ATTRS_7F01005A = new int[] {
            0x7f01005a, 0x7f01005b
        };
        ATTRS_7F010052 = new int[] {
            0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058
        };
        ATTRS_7F010042 = new int[] {
            0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b
        };
        ATTRS_7F01004C = new int[] {
            0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051
        };
        ATTRS_7F01001A = new int[] {
            0x7f01001a
        };
        ATTRS_7F01001B = new int[] {
            0x7f01001b, 0x7f01001c
        };
        ATTRS_7F010002 = new int[] {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
        };
        // First element 0x7f010000, then 0x7f01000b through 0x7f010011; 0x7f010001 appears in no
        // array, and 0x7f010002 to 0x7f01000a belong to ATTRS_7F010002.
        ATTRS_7F010000 = new int[] {
            0x7f010000, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011
        };
    }
    // names the views read these arrays by (attrs pinned in res/values/public.xml)
    public static final int ToolbarAttrs[] = ATTRS_7F010012;
    /**
     * Same array object as ATTRS_7F01001A, which has one entry, so only index 0 (INDEX_7F01001A)
     * is in range. The assignment shares the reference, so an element written through either name
     * is seen through both.
     */
    public static final int ImageAttrs[] = ATTRS_7F01001A;
    /**
     * Shares ATTRS_7F010042: ten entries, read with INDEX_7F010042 through INDEX_7F01004B, which
     * run from 0 to 9.
     */
    public static final int ButtonAttrs[] = ATTRS_7F010042;
    /**
     * Shares ATTRS_7F010052: seven entries, with indexes 0 to 6 from INDEX_7F010052 through
     * INDEX_7F010058.
     */
    public static final int ListAttrs[] = ATTRS_7F010052;
}
