/*
 * Turns one day of a cinema's showtimes into TimeSlot objects. Each time the slots are requested,
 * it decides which are still available by comparing each slot's time with the current clock.
 */
package app.avatar.model;

import iw.avatar.model.json.mtime.JDayTimeFee;
import iw.avatar.model.json.mtime.JTimeFee;
import iw.avatar.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DailySchedule implements Serializable {

	private JDayTimeFee schedule;
	private List slots = null;
	private String timesKey;
	
	public DailySchedule(JDayTimeFee schedule) {
		this.schedule = schedule;
		slots = new ArrayList();
		if (schedule.time_fee != null)
			for(JTimeFee t : schedule.time_fee)
				slots.add(new TimeSlot(t));
	}
	
	/**
	 * Converts "HH:MM" to an HHMM number, e.g. "19:30" gives 1930; a malformed time gives 0.
	 */
	private static int parseMinutes(String time) {
		try {
			String[] parts = time.split(":");
			int h = Integer.valueOf(parts[0]) * 100;
			int m = Integer.valueOf(parts[1]);
			return h + m;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Built once from the raw times, e.g. "19:30|21:00|", and used by equals.
	 */
	private String getTimesKey() {
		if(timesKey == null) {
			StringBuffer sb = new StringBuffer();
			if (schedule.time_fee != null)
				for(JTimeFee t: schedule.time_fee) {
					sb.append(t.time + "|");
				}
			timesKey = sb.toString();
		}
		return timesKey;
	}

	public final List getSlots() {
		// refresh 'available' property
		int i, size = slots.size();
		boolean today = isToday();
		Date now = new Date();
		int n =  now.getHours() * 100 + now.getMinutes();
		for(i = 0; i<size; i++) {
			TimeSlot ts = (TimeSlot)slots.get(i);
			// On other days every slot is available. Today a slot at 1930 stays available through
			// 19:30, while the current HHMM value is at most 1930.
			if(!today || parseMinutes(ts.getTime()) >= n)
				ts.setAvailable(true);
			else
				ts.setAvailable(false);
		}
		return slots;
	}

	public final boolean isToday() {
		return DateUtils.isToday(schedule.day);
	}
	
	public final Date getDay() {
		return schedule.day;
	}
	
	public final String getDayText() {
		return DateUtils.monthDayFormat.format(schedule.day);
	}
	
	@Override
	public final boolean equals(Object obj) {
		// Equal when the day and the full sequence of show times match; fees are not compared.
		if (obj.getClass() == getClass()) {
			return ((DailySchedule) obj).schedule.day.equals(this.schedule
					.day) && ((DailySchedule)obj).getTimesKey().equals(getTimesKey());
		} else {
			return false;
		}
	}
	
}
