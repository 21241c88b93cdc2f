/*
 * Holds process-wide settings as public static fields that are not final: a byte order that
 * defaults to big-endian, device numbers, distinct hex PNO_ codes and maxGetR01Count. Any class
 * may reassign them at runtime.
 */
package com.talletia.webos.util;

import java.nio.ByteOrder;

/**
 *
 * 功能名称: 辅助操作系统统一的类<br>
 *
 */
public class OSConstants {

    /**
     * Big-endian unless some code reassigns this field.
     */
    public static ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public static int DeviceMod = 0x85;

    public static int DevicePostOffice = 0;

    public static int DeviceUnit = 0;

    public static int PNO_ALARM_AGENT = 0x37;

    public static int PNO_ALARM_MANAGER = 0x02;

    public static int PNO_STAT_AGENT = 0x38;

    public static int PNO_STAT_MANAGER = 0xB0;

    public static int PNO_PROTOCOL_AGENT=0x3A;

    public static int PNO_SMPP_MANAGER = 0xA7;

    public static int PNO_CMPP_MANAGER = 0xB2;

    public static int PNO_SMGP_MANAGER = 0xA8;

    public static int PNO_MMS_MANAGER = 0xAB;

    public static int PNO_WAP_MANAGER = 0xA9;

    public static int PNO_EMAIL_MANAGER = 0xB1;

    public static int maxGetR01Count = 5;

    /**
     * Only writes one debug line to the main log, using code -1, which is outside every numbered
     * block.
     */
    public static void main(String[] args)
    {
        LogInterface.LogWriter.debug("PnoDefine loadConfig test!", -1);
    }

}
