/*
 * Marital status values with labels and codes, where none (empty label, code -1) marks an unset
 * value. getList offers the five real values, and fromLabel decodes stored labels back to
 * constants.
 */
package iw.avatar.model.enums;

import java.util.ArrayList;
import java.util.List;

public enum MaritalStatus {

	none("", -1),

	unknown("保密", 0),
	single("单身", 1),
	inlove("恋爱中", 2),
	married("已婚", 3),
	bachelorhood("独身主义", 4);

	/**
	 * Holds unknown through bachelorhood but not none; getList returns this shared list itself.
	 */
	private static List statusList = new ArrayList();
	private String label;
	private int code;

	static{
		statusList.add(MaritalStatus.unknown);
		statusList.add(MaritalStatus.single);
		statusList.add(MaritalStatus.inlove);
		statusList.add(MaritalStatus.married);
		statusList.add(MaritalStatus.bachelorhood);
	}

	private MaritalStatus(String label, int code) {
		this.label = label;
		this.code = code;
	}

	public final String getLabel() {
		return label;
	}

	public final int getCode() {
		return code;
	}

	@Override
	public final String toString() {
		return label;
	}

	public static List getList() {
		return statusList;
	}

	public static MaritalStatus fromLabel(String label) {
		// Null, empty or unmatched labels give none. For example, "已婚" gives married and "离异"
		// gives none.
		if(label == null) {
			return MaritalStatus.none;
		} else if(label.equals(unknown.label)) {
			return MaritalStatus.unknown;
		} else if(label.equals(single.label)) {
			return MaritalStatus.single;
		} else if(label.equals(inlove.label)) {
			return MaritalStatus.inlove;
		} else if(label.equals(married.label)) {
			return MaritalStatus.married;
		} else if(label.equals(bachelorhood.label)) {
			return MaritalStatus.bachelorhood;
		} else {
			return MaritalStatus.none;
		}
	}
}
