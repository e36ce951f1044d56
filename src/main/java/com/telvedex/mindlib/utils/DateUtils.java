/*
 * Formats and parses dates with a new SimpleDateFormat on every call, defaulting to yyyy-MM-dd
 * HH:mm:ss when the pattern is null or empty. It also shifts a date by whole months through
 * Calendar.
 */
package com.telvedex.mindlib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String format2(Date time, String pattern) {
		if (time == null)
			return null;

		if (pattern == null || pattern.length() == 0)
			pattern = "yyyy-MM-dd HH:mm:ss";

		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(time);
	}


	public static long addMonthsMillis(Date time, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		int addMonths = month;  //增加多少个月
		// Negative values move backwards; a day past the end of the target month is clamped to
		// that month's last day.
		calendar.add(Calendar.MONTH, addMonths);
		return calendar.getTimeInMillis();
	}

	public static Date parse2(String time) {
		return parseWithPattern(time, null);
	}

	public static Date parseWithPattern(String time, String pattern)
	{
		if (time == null || time.length() == 0)
			return null;

		if (pattern == null || pattern.length() == 0)
			pattern = "yyyy-MM-dd HH:mm:ss";

		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		try {
			// A parse failure is printed and yields null, the same result as null or empty input.
			return sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
