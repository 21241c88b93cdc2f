/*
 * Static date helpers built on SimpleDateFormat: pattern constants, conversion of compact
 * timestamp strings to epoch seconds, reformatting between patterns, and validity checks. Each
 * method builds its own SimpleDateFormat, so no formatter instance is shared between threads. Only
 * formatDate applies the timeZone and locale fields, and the other methods use the device
 * defaults. Most methods turn parse failures into null, an empty string or the current time
 * instead of throwing.
 */
package com.talletia.mspice.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间，日期工具类
 * 
 */
public final class DateUtils {

    // 完整日期字串
    public static final String FORMAT_COMPACT_DATETIME = "yyyyMMddHHmmss";
    public static final String FORMAT_COMPACT_DATE = "yyyyMMdd";
    public static final String FORMAT_DOT_DATETIME = "yyyy.MM.dd HH:mm:ss";
    public static final String FORMAT_DOT_DATE = "yyyy.MM.dd";
    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm";

    // UTC 时区
    private static final String UTC_ZONE = "UTC";

    // 当前类名
    private static final String TAG = DateUtils.class.getSimpleName();

    // 默认时区
    static TimeZone timeZone = TimeZone.getDefault();

    // 默认国际化
    static Locale locale = Locale.getDefault();

    private DateUtils() {

    }

    // 当前时间毫秒数
    public static long currentTimeMillis() {
        return now().getTime();
    }

    /**
     * 将日期时间字串转换成秒
     * 
     * 字符串按照默认时区进行换算；不含分隔符时直接按数字解析返回
     * 
     * @param format
     *            时间字符串，如 201505061041、150506_1041
     * @return
     */
    public static long parseToTimestamp(String format) {
        // 将不带符号的 TIME 格式换算成秒数
        Date date;
        // Only the first separator kind found is stripped, checked in the order space, dot, dash,
        // underscore. "2015-05-06 10:41" loses only its space, and the remaining "2015-05-0610:41"
        // has length 15, which matches no pattern below and yields the current time.
        String format1 = format;
        // 根据任意分隔符号 " ", ".", "-", "_" 获取对应的格式，将字符串分隔出来
        if (format.contains(" ")) {
            format1 = format.replace(" ", "");
        } else if (format.contains(".")) {
            format1 = format.replace(".", "");
        } else if (format.contains("-")) {
            format1 = format.replace("-", "");
        } else if (format.contains("_")) {
            format1 = format.replace("_", "");
        } else {
            // Without a separator the string is returned as a number unchanged, so "201505061041"
            // gives 201505061041 rather than seconds. An empty string skips this and ends as the
            // current time.
            if (format != null && !"".equals(format)) {
                return Long.parseLong(format);
            }
        }
        try {
            // 根据长度判定匹配可能的单位精度， 20150507192930 -- 年、月、日、时、分、秒
            // 201505071929 -- 年、月、日、时、分
            // 1505071929 -- 年(两位)、月、日、时、分
            if ((format1.length() == DateUtils.FORMAT_COMPACT_DATETIME.length())) {
                date = parseDate(format1, DateUtils.FORMAT_COMPACT_DATETIME);
            } else if ((format1.length() == DateUtils.FORMAT_COMPACT_DATETIME
                    .length() - 2)) {
                date = parseDate(format1,
                        DateUtils.FORMAT_COMPACT_DATETIME.substring(0,
                                DateUtils.FORMAT_COMPACT_DATETIME.length() - 2));
            } else if (format1.length() == 10) {
                // Characters 2 to 11 of the full pattern give yyMMddHHmm, so "150506_1041" becomes
                // "1505061041" and reads as 2015-05-06 10:41.
                date = parseDate(format1,
                        DateUtils.FORMAT_COMPACT_DATETIME.substring(2, 12));
            } else {
                date = new Date();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        // 获取 TIME 时间格式秒数
        return date.getTime() / 1000;
    }

    /**
     * 将日期转换为标准格式字符窜
     * 
     * @param dateTime
     *            日期毫秒数
     * @return 日期字符串
     */
    public static String formatDateTime(long dateTime) {
        // Uses the default zone and locale, so 0 gives "1970-01-01 00:00:00" on a UTC device.
        return new SimpleDateFormat(FORMAT_DATETIME).format(dateTime);
    }

    /**
     * 格式化时间戳
     * 
     * @param format
     *            日期毫秒数
     * @param format2
     *            格式
     * @return
     */
    public static String formatTimestamp(long format, String format2) {
        // The first argument is epoch milliseconds and the second the pattern. An invalid pattern
        // throws IllegalArgumentException.
        return new SimpleDateFormat(format2).format(format);
    }

    /**
     * 重新以参数dateFormatter格式化一个日期字串，原始日期必须是FORMAT_COMPACT_DATETIME格式，
     * 得到一个使用其他格式表述的日期
     * 
     * @param date
     *            原始日期，必须是FORMAT_COMPACT_DATETIME格式
     * @param dateFormatter
     *            新的格式
     * @return
     */
    public static String reformatDate(String date, String dateFormatter) {

        // Empty strings give null. For example, "20150506104115" with "yyyy.MM.dd" gives
        // "2015.05.06".
        if ("".equals(dateFormatter) || "".equals(date)) {
            return null;
        }

        String reformattedDate = null;

        // A date the compact pattern cannot read also gives null.
        if (isValidDate(date, FORMAT_COMPACT_DATETIME)) {
            try {
                Date parsedDate = DateUtils.parseDate(date, FORMAT_COMPACT_DATETIME);
                reformattedDate = new SimpleDateFormat(dateFormatter).format(parsedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return reformattedDate;
    }

    /**
     * 将日期按照新的格式重新组合
     * 
     * @param date
     *            原始日期
     * @param srcFormat
     *            日期原始格式
     * @param dstFormat
     *            新的格式
     * @return
     */
    public static String convertFormat(String date, String srcFormat,
            String dstFormat) {
        String reformattedDate = null;

        // Any empty argument, or a date that srcFormat cannot read, gives null. "2015-05-06"
        // converted from yyyy-MM-dd to yyyyMMdd gives "20150506".
        if (!"".equals(srcFormat) && !"".equals(dstFormat) && !"".equals(date)
                && isValidDate(date, srcFormat)) {
            try {
                Date parsedDate = DateUtils.parseDate(date, srcFormat);
                reformattedDate = new SimpleDateFormat(dstFormat).format(parsedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return reformattedDate;
    }

    /**
     * 按默认时区和国际化格式化日期
     * 
     * @param date
     *            要格式化的日期
     * @param format
     *            要格式转换成的格式字符串
     * @return 日期的格式化字符串，参数无效时为""
     * @see {@link #FORMAT_DATETIME}
     * @see {@link #FORMAT_DATE}
     */
    public static String formatDate(Date date, String format) {
        String dateString;

        // A null date or an empty format gives "".
        if (date != null && !"".equals(format)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format,
                    locale);
            simpleDateFormat.setTimeZone(timeZone);
            dateString = simpleDateFormat.format(date);
        } else {
            dateString = "";
        }
        return dateString;
    }

    /**
     * 解析时间
     * 
     * @param dateString
     *            <b><i>format</i></b> 要处理的时间字串，如2013-04-05 15:46:22
     * @param patten
     *            <b><i>format</i></b> 格式化时间的格式 ，如yyyy-MM-dd
     *            HH:mm:ss
     * @return Date， 如果参数错误则为null
     * @throws ParseException
     */
    public static Date parseDate(String dateString, String patten)
            throws ParseException {
        Date date;

        // Validation runs the same parse first, so text that cannot be read returns null rather
        // than throwing.
        if ("".equals(dateString) || "".equals(patten)
                || !isValidDate(dateString, patten)) {
            date = null;
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(patten);
            date = dateFormat.parse(dateString);
        }

        return date;
    }

    /**
     * 返回当前时间
     * 
     * @return
     */
    public static Date now() {
        return Calendar.getInstance().getTime();
    }

    /**
     * 判断时间字串是否正确
     * 
     * @param dateString
     *            <b><i>format</i></b> 要处理的时间字串，如2013-04-05 15:46:22
     * @param format
     *            <b><i>format</i></b> 格式化时间的格式 ，如yyyy-MM-dd
     *            HH:mm:ss
     * @return 是否能正确的转换成时间格式
     */
    public static boolean isValidDate(String dateString, String format) {
        boolean valid = false;

        if (!"".equals(dateString) && !"".equals(format)) {
            try {
                // Passing only means parse succeeded. SimpleDateFormat is lenient by default and
                // ignores trailing text, so "2015-13-01" under yyyy-MM-dd counts as valid and
                // rolls over to January 2016.
                SimpleDateFormat sf = new SimpleDateFormat(format);
                sf.parse(dateString);
                valid = true;
            } catch (Exception e) {
            }
        }

        return valid;
    }

    /**
     * 将日期字串转成毫秒，日期字串的格式要求：yyyy-MM-dd HH:mm:ss
     * 
     * 按照默认时区进行换算，解析失败时使用当前时间
     * 
     * @param dateString
     *            时间字符串, 形式如：2015-05-06 10:41:15
     * @return 为空时返回0
     */
    public static long parseDateTime(String dateString) {
        long ret = 0L;

        SimpleDateFormat myFmt = new SimpleDateFormat(FORMAT_DATETIME);
        // Kept when parsing fails, so unreadable text yields the moment of the call rather than 0.
        Date date = new Date();
        // Null or empty input returns 0.
        if (dateString != null && !"".equals(dateString)) {
            try {
                date = myFmt.parse(dateString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ret = date.getTime();
        }
        return ret;
    }

    /**
     * 获取指定格式的的分钟级时间
     * 
     * 格式形如：yyyy-MM-dd HH:mm
     * 
     * @param millis
     *            毫秒数
     * @return
     */
    public static String formatDateMinute(long millis) {
        // Uses the default zone, so 0 gives "1970-01-01 00:00" on a UTC device.
        return new SimpleDateFormat(FORMAT_DATE_MINUTE).format(millis);
    }

    /**
     * 获取TimeZone
     * 
     * @return, TimeZone
     */
    public static TimeZone getTimeZone() {
        return timeZone;
    }
}
