/*
 * Showtimes for one day: the date plus its time, edition and fee entries.
 */
package iw.avatar.model.json.mtime;

import iw.avatar.model.json.JsonModel;

import java.util.Date;

public class JDayTimeFee implements JsonModel {
	private static final long serialVersionUID = 1L;
	public Date day;
	public JTimeFee[] time_fee;
	public JDayTimeFee() {
	}
	
}
