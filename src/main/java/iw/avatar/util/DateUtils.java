/*
 * Holds shared SimpleDateFormat patterns and day-level date helpers. isSameDay, isToday and
 * isSameYear compare the calendar fields that Date's deprecated getters return in the default time
 * zone, so the time of day is ignored. isTomorrow moves a Calendar forward one day from now and
 * reuses isSameDay.
 */
package iw.avatar.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
	/**
	 * With a single S, the milliseconds print with minimal digits, so 45 ms formats as ".45".
	 */
	public static SimpleDateFormat timeWithTenthsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static SimpleDateFormat dateTimeMillisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	public static SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
	public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
	public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
	public static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Index 0 is Sunday, which matches Calendar.SUNDAY being 1.
	 */
	private final static String[] weekDayNames = new String[] { "周日", "周一", "周二",
		"周三", "周四", "周五", "周六" };

	public static String getWeekdayName(Date date) {
		final Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DAY_OF_WEEK runs from 1 to 7; Wednesday is 4, which gives index 3.
		return weekDayNames[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	public static boolean isSameDay(Date date1, Date date2) {
		// getYear counts years from 1900, which makes no difference when comparing for equality.
		return (date1.getYear() == date2.getYear()) && (date1.getMonth() == date2.getMonth())
				&& (date1.getDate() == date2.getDate());
	}

	public static boolean isToday(Date date) {
		final Date today = new Date();
		return (date.getYear() == today.getYear()) && (date.getMonth() == today.getMonth())
				&& (date.getDate() == today.getDate());
	}

	public static boolean isSameYear(Date date1, Date date2) {
		return (date1.getYear() == date2.getYear());
	}

	public static boolean isTomorrow(Date date) {
		final Calendar c = Calendar.getInstance();
		// Adding to DAY_OF_MONTH rolls over month and year ends, so Dec 31 becomes Jan 1.
		c.add(Calendar.DAY_OF_MONTH, 1);
		return DateUtils.isSameDay(c.getTime(), date);
	}
}
