package com.talletia.webos.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Static helpers for formatting and parsing dates. Each call builds its own SimpleDateFormat, so
 * no formatter is shared between threads.
 */
public class DateUtility {

	public static final String DEFAULT_DATETIME_FORMAT = "MM-dd-yyyy HH:mm:ss"; //$NON-NLS-1$

	public static final String DEFAULT_PRECISION_DATETIME_FORMAT = "MM-dd-yyyy HH:mm:ss:SSS"; //$NON-NLS-1$

	public static final String DEFAULT_PRECISION_MILLTIME_FORMAT = "yyyy:MM:dd HH:mm:ss:SSS";
	
	public static final String DEFAULT_HOUR_DATE_FORMAT = "MM-dd-yyyy HH"; //$NON-NLS-1$

	public static final String DEFAULT_MINUTE_DATE_FORMAT = "MM-dd-yyyy HH:mm";

	public static final String DEFAULT_DATE_FORMAT = "MM-dd-yyyy"; //$NON-NLS-1$

	public static final String DEFAULT_TIME_FORMAT = "HH:mm:ss:SSS"; //$NON-NLS-1$

	public static final String ZH_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss"; //$NON-NLS-1$

	public static final String ZH_PRECISION_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss:SSS"; //$NON-NLS-1$

	public static final String ZH_HOUR_DATE_FORMAT = "yyyy-MM-dd HH"; //$NON-NLS-1$

	public static final String ZH_MINUTE_DATE_FORMAT = "yyyy-MM-dd HH:mm";

	public static final String ZH_MINUTE_DATE_FORMAT2 = "yyyyMMddHHmm";
	
	public static final String ZH_SECOND_DATE_FORMAT = "yyyyMMddHHmmss";
	
	public static final String ZH_SECOND_DATE_FORMAT2 = "yyMMddHHmmss";

	public static final String ZH_DATE_FORMAT = "yyyy-MM-dd"; //$NON-NLS-1$

	/**
	 * Get the current date.
	 * 
	 * @return Date
	 */
	public static Date getCurrentDate() {
		return new Date();
	}
	
	/**
	 * Formats epoch milliseconds with the pattern in the default time zone and locale. The boxed
	 * long is accepted by DateFormat.format(Object) as a millisecond count.
	 */
	public static String getFormatDate(long currentTime,String type) {
		SimpleDateFormat fm = new SimpleDateFormat(type);
		return fm.format(currentTime);
	}
	

	/**
	 * A null date yields 1900 instead of failing. All field getters read the date in the default
	 * time zone.
	 */
	public static int getYear(Date date) {
		GregorianCalendar gCal = new GregorianCalendar();
		int year = 1900;
		if (date != null) {
			gCal.setTime(date);
			year = gCal.get(Calendar.YEAR);
		}
		return year;
	}

	/**
	 * Calendar.MONTH is zero-based, so one is added and January gives 1. A null date yields 1.
	 */
	public static int getMonth(Date date) {
		GregorianCalendar gCal = new GregorianCalendar();
		int month = 1;
		if (date != null) {
			gCal.setTime(date);
			month = gCal.get(Calendar.MONTH) + 1;
		}
		return month;
	}

	/**
	 * A null date yields 1.
	 */
	public static int getDay(Date date) {
		GregorianCalendar gCal = new GregorianCalendar();
		int day = 1;
		if (date != null) {
			gCal.setTime(date);
			day = gCal.get(Calendar.DAY_OF_MONTH);
		}
		return day;
	}

	/**
	 * A null date yields 0, the same value as midnight, so callers cannot tell the two apart.
	 */
	public static int getHour(Date date) {
		GregorianCalendar gCal = new GregorianCalendar();
		int hour = 0;
		if (date != null) {
			gCal.setTime(date);
			hour = gCal.get(Calendar.HOUR_OF_DAY);
		}
		return hour;
	}

	/**
	 * A null date yields 0.
	 */
	public static int getMinute(Date date) {
		GregorianCalendar gCal = new GregorianCalendar();
		int minute = 0;
		if (date != null) {
			gCal.setTime(date);
			minute = gCal.get(Calendar.MINUTE);
		}
		return minute;
	}

	/**
	 * A null date yields 0.
	 */
	public static int getSecond(Date date) {
		GregorianCalendar gCal = new GregorianCalendar();
		int second = 0;
		if (date != null) {
			gCal.setTime(date);
			second = gCal.get(Calendar.SECOND);
		}
		return second;
	}

	/**
	 * A null date yields 0.
	 */
	public static int getMilliSecond(Date date) {
		GregorianCalendar gCal = new GregorianCalendar();
		int milliSecond = 0;
		if (date != null) {
			gCal.setTime(date);
			milliSecond = gCal.get(Calendar.MILLISECOND);
		}
		return milliSecond;
	}

	/**
	 * format date to string using format.
	 * 
	 * @param date,
	 *            Date, dateInput
	 * @param format
	 *            String
	 * @return data string
	 */
	public static String toDate(final Date date, final String format) {
		// A null date or empty pattern returns an empty string rather than throwing.
		if (null == date) {
			return ""; //$NON-NLS-1$
		}
		if (format == null || format.length() == 0) {
			return ""; //$NON-NLS-1$
		}
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		String returnValue = formatter.format(date);
		return returnValue;
	}

	/**
	 * Format date to string using format in the locale.
	 * 
	 * @param date,
	 *            Date, dateInput
	 * @param format,
	 *            String
	 * @param locale,
	 *            Locale
	 * @return data string
	 */
	public static String toDate(Date date, String format, Locale locale) {
		if (null == date) {
			return ""; //$NON-NLS-1$
		}
		if (format == null || format.length() == 0) {
			return ""; //$NON-NLS-1$
		}
		// A null locale gives an empty string here, whereas the parsing overload falls back to the
		// default locale.
		if (null == locale) {
			return ""; //$NON-NLS-1$
		}
		SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
		String returnValue = formatter.format(date);
		return returnValue;
	}

	/**
	 * Convert a String to Date using default format: MM-dd-yyyy HH:mm:ss
	 * 
	 * @param dateInput,
	 *            String
	 * @return date, Date
	 */
	public static Date toDate(final String dateInput) {
		Date result = null;
		if (null == dateInput || dateInput.length() == 0) {
			return result;
		}
		result = toDate(dateInput, DEFAULT_DATETIME_FORMAT);
		return result;
	}

	/**
	 * Convert a String to Date using format.
	 * 
	 * @param dateInput,
	 *            String
	 * @param format,
	 *            String
	 * @return date, Date
	 */
	public static Date toDate(final String dateInput, final String format) {
		Date result = null;
		if (null == dateInput || dateInput.length() == 0) {
			return result;
		}
		if (null == format || format.length() == 0) {
			return result;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		// Parsing with a ParsePosition returns null on failure instead of throwing ParseException.
		// Parsing is lenient and stops at the end of the pattern, so trailing text is ignored and
		// out-of-range fields roll over.
		ParsePosition pos = new ParsePosition(0);
		result = formatter.parse(dateInput, pos);
		return result;
	}

	/**
	 * Convert a String to Date using format in the special locale.
	 * 
	 * @param dateInput,
	 *            String
	 * @param format,
	 *            String
	 * @param locale,
	 *            Locale
	 * @return date, Date
	 */
	public static Date toDate(final String dateInput, final String format,
			Locale locale) {
		Date result = null;
		if (null == dateInput || dateInput.length() == 0) {
			return result;
		}
		if (format == null || format.length() == 0) {
			return result;
		}
		Locale lc;
		if (null == locale) {
			lc = Locale.getDefault();
		} else {
			lc = locale;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(format, lc);
		ParsePosition pos = new ParsePosition(0);
		result = formatter.parse(dateInput, pos);
		return result;
	}

	/**
	 * Used to check if a String is a Date.
	 * 
	 * @param dateInput,
	 *            String
	 * @return boolean
	 */
	public static boolean isDate(String dateInput) {
		boolean result = false;
		// Lenient parsing alone accepts too much, so the parsed date is formatted back and
		// compared. For example, "13-01-2020 00:00:00" parses as January 2021 and formats as
		// "01-01-2021 00:00:00", so it is rejected.
		Date date = toDate(dateInput);
		if (null == date) {
			result = false;
		} else {
			String temp = toDate(date, DEFAULT_DATETIME_FORMAT);
			result = temp.equalsIgnoreCase(dateInput);
		}
		return result;
	}

	/**
	 * Used to check if a String is a Date.
	 * 
	 * @param dateInput,
	 *            String
	 * @param format,
	 *            String
	 * @return boolean
	 */
	public static boolean isDate(String dateInput, String format) {
		boolean result = false;
		Date date = toDate(dateInput, format);
		if (null == date) {
			result = false;
		} else {
			String temp = toDate(date, format);
			// equalsIgnoreCase lets month or day names in another letter case still match.
			result = temp.equalsIgnoreCase(dateInput);
		}
		return result;
	}

	/**
	 * Used to check if a String is a Date.
	 * 
	 * @param dateInput,
	 *            String
	 * @param format,
	 *            String
	 * @param locale,
	 *            Locale
	 * @return boolean
	 */
	public static boolean isDate(String dateInput, String format, Locale locale) {
		boolean result = false;
		Date date = toDate(dateInput, format, locale);
		if (null == date) {
			result = false;
		} else {
			String temp = toDate(date, format, locale == null ? Locale.getDefault() : locale);
			result = temp.equalsIgnoreCase(dateInput);
		}
		return result;
	}

	/**
	 * Compares two Dates.
	 * 
	 * @param date1,
	 *            Date
	 * @param date2,
	 *            Date
	 * @return boolean
	 */
	public static boolean compare(Date date1, Date date2) {
		boolean result = true;
		// Two nulls count as equal. Otherwise only the millisecond values are compared.
		if (null == date1 && null == date2) {
			result = true; // both is null
		} else if (null == date1 || null == date2) {
			result = false; // not equal if one is null
		} else {
			if (date1.getTime() != date2.getTime()) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * format date to string using default format: yyyyMMddHHmmss
	 * 
	 * @param date,
	 *            Date, dateInput
	 * @return data string
	 */
	public static String toDate(final Date date) {
		return toDate(date, ZH_SECOND_DATE_FORMAT);
	}

	/**
	 * Output looks like "2020:03:15 12:00:00:123".
	 */
	public static String toDateOfMilliSecond(final Date date) {
		return toDate(date, DateUtility.DEFAULT_PRECISION_MILLTIME_FORMAT);
	}

	/**
	 * Calculate the date of subtract month
	 * @param oldDate
	 * @param valve
	 * @return
	 */
	public static String getDateBySubMonth(String oldDate,int valve){
		String newDate = "";
		// oldDate must be yyyyMMddHHmmss with at least 14 characters, and anything past the
		// fourteenth is dropped. The month is split into its tens and units digits. For example,
		// "20200315120000" minus 1 gives "20200215120000", and month 02 minus 3 gives 12+2-3 = 11
		// in the year before.
		String month = oldDate.substring(4,6);
		Integer tmpInt = 0;
		int premon = Integer.parseInt(month.substring(0,1));
		int behmon = Integer.parseInt(month.substring(1,2));
		if(premon==0){
			if (behmon>valve) { //same year
				newDate = oldDate.substring(0,4)+"0"+String.valueOf(behmon-valve)+oldDate.substring(6,14);
			}else { //not same year
				String mon = String.valueOf(12+behmon-valve);
				if (mon.length()<2) {
					mon = "0"+mon;
				}
				tmpInt  = Integer.parseInt(oldDate.substring(0,4));
				tmpInt = tmpInt - 1;
				newDate = String.valueOf(tmpInt)+mon+oldDate.substring(6,14);
			}
		}else {
			//10-12
			String mon = String.valueOf(10+behmon-valve);
			// For months 10 to 12 the year is kept: month 12 minus 1 gives 10+2-1 = 11.
			if (mon.length()<2) {
				mon = "0"+mon;
			}
			tmpInt  = Integer.parseInt(oldDate.substring(0,4));		
			newDate = String.valueOf(tmpInt)+mon+oldDate.substring(6,14);
		}
		return keepDayInMonth(newDate);
	}
	
	/**
	 * Calculates the date of increase month
	 * @param oldDate
	 * @param valve
	 * @return
	 */
	public static String getDateByAddMonth(String oldDate,int valve){
		String newDate = "";
		// oldDate must hold at least 14 characters in yyyyMMddHHmmss form. The result keeps only
		// the first 14.
		String month = oldDate.substring(4,6);
		Integer tmpInt = 0;
		int premon = Integer.parseInt(month.substring(0,1));
		int behmon = premon*10+Integer.parseInt(month.substring(1,2));
		if (behmon+valve <= 12) {
			if (behmon+valve>=10) {
				tmpInt  = Integer.parseInt(oldDate.substring(0,4));
				newDate = String.valueOf(tmpInt)+"1"+String.valueOf(behmon+valve-10)+oldDate.substring(6,14);
			}else {
				tmpInt  = Integer.parseInt(oldDate.substring(0,4));
				newDate = String.valueOf(tmpInt)+"0"+String.valueOf(behmon+valve)+oldDate.substring(6,14);
			}
		}else { //not same year
			if (behmon+valve>=22) {
				tmpInt  = Integer.parseInt(oldDate.substring(0,4));
				tmpInt = tmpInt + 1;
				newDate = String.valueOf(tmpInt)+"1"+String.valueOf(behmon+valve-22)+oldDate.substring(6,14);
			}else {
				tmpInt  = Integer.parseInt(oldDate.substring(0,4));
				tmpInt = tmpInt + 1;
				newDate = String.valueOf(tmpInt)+"0"+String.valueOf(behmon+valve-12)+oldDate.substring(6,14);
			}
		}
		return keepDayInMonth(newDate);
	}
	
	/**
	 * A day past the end of the new month becomes its last day: "20200331120000" minus one month
	 * gives "20200229120000".
	 */
	private static String keepDayInMonth(String date){
		int lastDay = new GregorianCalendar(Integer.parseInt(date.substring(0,4)),
				Integer.parseInt(date.substring(4,6))-1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		if (Integer.parseInt(date.substring(6,8)) > lastDay) {
			return date.substring(0,6)+lastDay+date.substring(8);
		}
		return date;
	}
	
	/**
	 * add year of date
	 * @param oldDate
	 * @param valve
	 * @return
	 */
	public static String getDateByAddYear(String oldDate,int valve){
		String newDate = "";
		// Only the first four characters are read as the year. The rest of the string is copied as
		// is, whatever its length.
		int year = Integer.parseInt(oldDate.substring(0, 4));
		newDate = String.valueOf(year+valve)+oldDate.substring(4, oldDate.length());
		return newDate;
	}
	
	/**
	 * calculate date
	 * @param oldDate
	 * @param valve 
	 * @return
	 */
	public static String getDateByAddDay(String oldDate,int valve){
		long l = 0;
		long k = 0;
		// oldDate must parse as yyyyMMddHHmmss. Otherwise toDate returns null and getTime throws
		// NullPointerException.
		l = toDate(oldDate, ZH_SECOND_DATE_FORMAT).getTime();
		// The cast comes before the multiplication. In int arithmetic, 30 days would be
		// 2,592,000,000 ms, which overflows past 2,147,483,647. Days are fixed 86,400,000 ms
		// steps.
		k = (long) valve * 24 * 60 * 60 * 1000;
		l += k;
		Date dt = new Date(l);
	
		// The result is again yyyyMMddHHmmss.
		return toDate(dt);
	}
	
	/**
	 * calculate hour
	 * @param oldDate
	 * @param valve 
	 * @return
	 */
	public static String getDateByAddHour(String oldDate,int valve){
		long l = 0;
		long k = 0;
		// Same parsing rule as getDateByAddDay; one hour is 3,600,000 ms.
		l = toDate(oldDate, ZH_SECOND_DATE_FORMAT).getTime();
		k = (long) valve * 60 * 60 * 1000;
		l += k;
		Date dt = new Date(l);
	
		return toDate(dt);
	}
	
	/**
	 * calculate minute
	 * @param oldDate
	 * @param valve 
	 * @return
	 */
	public static String getDateByAddMinute(String oldDate,int valve){
		long l = 0;
		long k = 0;
		// Same parsing rule as getDateByAddDay; one minute is 60,000 ms.
		l = toDate(oldDate, ZH_SECOND_DATE_FORMAT).getTime();
		k = (long) valve * 60 * 1000;
		l += k;
		Date dt = new Date(l);
	
		return toDate(dt);
	}
	
	/**
	 * calculate date second
	 * @param oldDate
	 * @param valve 
	 * @return
	 */
	public static String getDateByAddSecond(String oldDate,int valve){
		long l = 0;
		long k = 0;
		// Same parsing rule as getDateByAddDay; one second is 1,000 ms.
		l = toDate(oldDate, ZH_SECOND_DATE_FORMAT).getTime();
		k = (long) valve * 1000;
		l += k;
		Date dt = new Date(l);
	
		return toDate(dt);
	}

}
