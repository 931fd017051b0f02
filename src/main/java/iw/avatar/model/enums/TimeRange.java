/*
 * Time range constants that expose codes 10 and 11 through the CodedEnum getCode method.
 */
package iw.avatar.model.enums;

import java.io.Serializable;

public enum TimeRange implements CodedEnum, Serializable {
	Current(10),
	Future(11);
	
	private int value;
	TimeRange(int intConst) {
		this.value = intConst;
	}
	
	@Override
	public final int getCode() {
		return this.value;       
	}
}
