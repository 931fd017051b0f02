/*
 * Gender constants, each with a display label and a numeric code; fromLabel maps a label back to a
 * constant, and getAll lists man and woman only.
 */
package iw.avatar.model.enums;

import java.util.ArrayList;
import java.util.List;

public enum Gender {
	none("", -1),
	man("男", 0),
	woman("女", 1);
	
	private String label;
	private int code;
	/**
	 * The static block below fills this list once the constants exist; getAll hands out this same
	 * list, so a change by one caller is seen by all later callers.
	 */
	private static List allValues = new ArrayList();
	
	Gender(String label, int code) {
		this.label = label;
		this.code = code;
	}
	
	public static Gender fromLabel(String label) {
		Gender g;
		if (label == null || label.equals(none)) {
			g = none;
		}
		else if (label.equals(man.label)) {
			g = man;
		}
		else if (label.equals(woman.label)) {
			g = woman;
		}
		else {
			g = none;
		}
		return g;
	}
	
	public static List getAll() {
		return allValues;
	}

	@Override
	public final String toString() {
		return label;
	}

	public final String getLabel() {
		return label;
	}

	public final int getCode() {
		return code;
	}


	static {
		allValues.add(man);
		allValues.add(woman);
	}
}
