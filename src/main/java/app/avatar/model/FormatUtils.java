/*
 * Static helpers that turn distances, dates and string arrays into display text, with date
 * patterns and day comparisons delegated to DateUtils. formatRelativeTime picks the first form
 * that fits, checking seconds, minutes, today, yesterday and this year in that order.
 */
package app.avatar.model;

import iw.avatar.util.DateUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public final class FormatUtils {

	/**
	 * 语义化距离提醒
	 * @param distance 米
	 * @return 公里或米
	 */
	public static String formatDistance(double distance) {
		// Below 1000 the value is rounded to whole metres, and anything that rounds under 100 is
		// shown as "<100米". For example, 57.4 gives "<100米" and 350.6 gives "351米".
		if (distance < 1000) {
			int r = (int) (distance + 0.5);
			return r < 100 ? "<100米" : r + "米";
		} else if(distance < 1000000) {
			// Rounds to one decimal kilometre: 1234 gives 12.34 + 0.5 = 12.84, truncated to 12,
			// then divided to 1.2, so the result is "1.2公里".
			float r = (int) ((distance / 100) + 0.5) / 10.0f;
			return r + "公里";
		}
		// Distances of 1,000,000 metres or more yield an empty string.
		return "";
	}

	/**
	 * 日期格式化
	 * @throws ParseException
	 */
	public static String reformatDate(String date) throws ParseException {
		// Parsing and re-formatting with the same pattern normalises the text, and unparseable
		// input throws ParseException.
		Date d = DateUtils.dateFormat.parse(date);
		return DateUtils.dateFormat.format(d);
	}

	public static String reformatDate(Date date) {
		return DateUtils.dateFormat.format(date);
	}

	/**
	 * 赋予日期更准确的描述
	 */
	public static String formatFullDate(Date date) {
		// Returns null, not an empty string, for a null date.
		return (date == null) ? null : (DateUtils.monthDayFormat.format(date) + " "
				+ DateUtils.getWeekdayName(date) + " " 
				+ DateUtils.hourMinuteFormat.format(date));
	}

	/**
	 * 连接字符串数组, 用于显示
	 */
	public static String join(String[] arr, String split) {
		if(arr == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		final int size = Math.min(arr.length, 10000); // limit 10K items
		for(int i = 0; i < size; i++) {
			sb.append(arr[i]);
			// The separator goes only between items, so ["a","b"] with "," gives "a,b". The final
			// trim strips whitespace from both ends of the whole result.
			if(i != size - 1) {
				sb.append(split);
			}
		}
		return sb.toString().trim();
	}

	/**
	 * 相对时间, 如, 12秒前、45分钟前、今天14:23
	 */
	public static String formatRelativeTime(Date commitDate) {
		if (commitDate == null) {
			return "";
		}

		final Date currentDate = new Date();
		long secondDiff = (currentDate.getTime() - commitDate.getTime()) / 1000;
		// Future times are clamped to zero, so they show as "0秒前" instead of a negative count.
		if (secondDiff < 0) {
			secondDiff = 0;
		}
		if (secondDiff < 60) {
			return secondDiff + "秒前";
		}

		// For example, 3725 seconds is 62 minutes, which fails the next test and falls through to
		// the calendar checks.
		long minuteDiff = secondDiff / 60;
		if (minuteDiff < 60) {
			return minuteDiff + "分钟前";
		}

		if (DateUtils.isSameDay(currentDate, commitDate)) {
			return "今天" + DateUtils.hourMinuteFormat.format(commitDate);
		}

		// Yesterday is found by stepping the current calendar back one day and comparing that day
		// with the commit date.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		if (DateUtils.isSameDay(calendar.getTime(), commitDate)) {
			return "昨天" + DateUtils.hourMinuteFormat.format(commitDate);
		}

		if (DateUtils.isSameYear(currentDate, commitDate)) {
			return DateUtils.monthDayTimeFormat.format(commitDate);
		}

		return DateUtils.dateTimeMinuteFormat.format(commitDate);
	}
}
