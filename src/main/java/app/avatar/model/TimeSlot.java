/*
 * Wraps one showtime record with its time, fee and edition; the available flag is false until set,
 * which DailySchedule.getSlots does on each call.
 */
package app.avatar.model;

import iw.avatar.model.json.mtime.JTimeFee;

import java.io.Serializable;

public final class TimeSlot implements Serializable {

	private JTimeFee fee;
	private boolean available;

	public TimeSlot(JTimeFee fee) {
		this.fee = fee;
	}

	public final String getTime() {
		return fee.time;
	}

	public final void setAvailable(boolean available) {
		this.available = available;
	}
	
	public final boolean isAvailable() {
		return available;
	}

	public final String getPrice() {
		return fee.fee;
	}

	public final String getEdition() {
		return fee.edition;
	}

	public final String getEditionLabel() {
		return fee.edition;
	}
}
