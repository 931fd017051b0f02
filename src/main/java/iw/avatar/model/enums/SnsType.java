/*
 * Social network types, each with a key, label, numeric code and icon resource; fromCode searches
 * allValues, while fromKey compares keys directly.
 */
package iw.avatar.model.enums;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import iw.avatar.R;

public enum SnsType {
	qq("qq", "腾讯微博", 1, R.drawable.qq_logo),
	sn("sn", "新浪微博", 0, R.drawable.icon),
	kx("kx", "开心网", 2, R.drawable.kx_logo),
	rr("rr", "人人网", 3, R.drawable.rr_logo);
	
	
	private String key;
	private String label;
	private int code;
	private int iconRes;
	/**
	 * Holds all four types in the order sn, qq, kx, rr, filled by the static block after the
	 * constants are built.
	 */
	private static List allValues = new ArrayList();
	
	SnsType(String key, String label, int code, int res) {
		this.key = key;
		this.label = label;
		this.code = code;
		this.iconRes = res;
	}
	
	/**
	 * Builds a new list of sn, kx and rr on each call; qq is left out.
	 */
	public static List getSupportedTypes() {
		ArrayList types = new ArrayList();
		types.add(sn);
		types.add(kx);
		types.add(rr);
		return types;
	}
	
	public static SnsType fromCode(int code) {
		SnsType s = null;
		// s is reset to null after each miss, so a code with no match, such as 5, returns null;
		// code 1 returns qq.
		for (Iterator it = allValues.iterator(); it.hasNext();) {
			s = (SnsType) it.next();
			if (s.code == code) {
				break;
			}
			s = null;
		}
		return s;
	}
	
	/**
	 * Recognises only the rr, kx and sn keys; any other key, including qq or null, returns null.
	 */
	public static SnsType fromKey(String key) {
		SnsType t = null;
		if (rr.key.equals(key)) {
			t = rr;
		}
		else if (kx.key.equals(key)) {
			t = kx;
		}
		else if (sn.key.equals(key)) {
			t = sn;
		}
		return t;
	}

	@Override
	public final String toString() {
		return this.key;
	}

	public final String getKey() {
		return key;
	}
	
	public final int getIconRes() {
		return iconRes;
	}

	public final int getCode() {
		return code;
	}

	public final String getLabel() {
		return label;
	}

	static {
		allValues.add(sn);
		allValues.add(qq);
		allValues.add(kx);
		allValues.add(rr);
	}
}
