/*
 * Pairs a cinema with its daily showtimes; JMTimeActivity holds an array of these.
 */
package iw.avatar.model.json.mtime;

import iw.avatar.model.json.JsonModel;

public class JMTimeCinemaSchedule implements JsonModel {
	private static final long serialVersionUID = 1L;
	public JBaseCinema cinema_info;
	public JDayTimeFee[] cinema_schedule;
	public JMTimeCinemaSchedule() {
	}
	
}
