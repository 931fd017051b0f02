/*
 * Age brackets, each with a display label and a numeric code, plus none as the unset value with an
 * empty label and code -1. fromLabel maps stored label text back to a constant, and getList offers
 * the nine real brackets in order.
 */
package iw.avatar.model.enums;

import java.util.ArrayList;
import java.util.List;

public enum AgeRange {

	none("", -1),

	age0("保密", 0),
	age1("10岁以下", 1),
	age2("10-18岁", 2),
	age3("18-22岁", 3),
	age4("22-30岁", 4),
	age5("30-40岁", 5),
	age6("40-50岁", 6),
	age7("50-60岁", 7),
	age8("60岁以上", 8);

	/**
	 * Holds age0 through age8 but not none. getList returns this same list, so a change made by
	 * any caller is seen by all.
	 */
	private static List ageList = new ArrayList();
	private String label;
	private int code;

	static{
		ageList.add(AgeRange.age0);
		ageList.add(AgeRange.age1);
		ageList.add(AgeRange.age2);
		ageList.add(AgeRange.age3);
		ageList.add(AgeRange.age4);
		ageList.add(AgeRange.age5);
		ageList.add(AgeRange.age6);
		ageList.add(AgeRange.age7);
		ageList.add(AgeRange.age8);
	}

	private AgeRange(String label, int code) {
		this.label = label;
		this.code = code;
	}

	public final String getLabel() {
		return label;
	}

	public final int getCode() {
		return code;
	}

	public static List getList() {
		return ageList;
	}

	@Override
	public final String toString() {
		return label;
	}

	// returns AgeRange.none if mismatch
	public static AgeRange fromLabel(String label) {
		// Null, an empty label and any label that matches no bracket all yield none. For example,
		// "18-22岁" gives age3 and "20岁" gives none.
		if(label == null || label.equals(AgeRange.none)) {
			return AgeRange.none;
		} else if(label.equals(age0.label)) {
			return AgeRange.age0;
		} else if(label.equals(age1.label)) {
			return AgeRange.age1;
		} else if(label.equals(age2.label)) {
			return AgeRange.age2;
		} else if(label.equals(age3.label)) {
			return AgeRange.age3;
		} else if(label.equals(age4.label)) {
			return AgeRange.age4;
		} else if(label.equals(age5.label)) {
			return AgeRange.age5;
		} else if(label.equals(age6.label)) {
			return AgeRange.age6;
		} else if(label.equals(age7.label)) {
			return AgeRange.age7;
		} else if(label.equals(age8.label)) {
			return AgeRange.age8;
		} else {
			return AgeRange.none;
		}
	}
}
