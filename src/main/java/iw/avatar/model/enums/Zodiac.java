/*
 * Zodiac signs with labels and codes, where none (empty label, code -1) marks an unset value and
 * unknown (code 0) a withheld one. The twelve signs carry codes 1 to 12 in declaration order,
 * starting from baiyang. fromLabel maps stored label text back to a constant, and getList offers
 * every value except none.
 */
package iw.avatar.model.enums;

import java.util.ArrayList;
import java.util.List;

public enum Zodiac {

	none("", -1),

	unknown("保密", 0),
	baiyang("白羊座", 1),
	jinniu("金牛座", 2),
	shuangzi("双子座", 3),
	juxie("巨蟹座", 4),
	shizi("狮子座", 5),
	chunv("处女座", 6),
	tianping("天秤座", 7),
	tianxie("天蝎座", 8),
	sheshou("射手座", 9),
	mojie("摩羯座", 10),
	shuiping("水瓶座", 11),
	shuangyu("双鱼座", 12);
	

	/**
	 * Holds thirteen entries, unknown and the twelve signs, but not none. getList returns this
	 * same list, so a change made by any caller is shared.
	 */
	private static List zodiacList = new ArrayList();
	private String label;
	private int code;

	static{
		zodiacList.add(Zodiac.unknown);
		zodiacList.add(Zodiac.baiyang);
		zodiacList.add(Zodiac.jinniu);
		zodiacList.add(Zodiac.shuangzi);
		zodiacList.add(Zodiac.juxie);
		zodiacList.add(Zodiac.shizi);
		zodiacList.add(Zodiac.chunv);
		zodiacList.add(Zodiac.tianping);
		zodiacList.add(Zodiac.tianxie);
		zodiacList.add(Zodiac.sheshou);
		zodiacList.add(Zodiac.mojie);
		zodiacList.add(Zodiac.shuiping);
		zodiacList.add(Zodiac.shuangyu);
	}

	private Zodiac(String label, int code) {
		this.label = label;
		this.code = code;
	}

	public static Zodiac fromLabel(String label) {
		// Null and the empty label of none return none directly. Other labels are compared in
		// turn, so "狮子座" gives shizi and anything unmatched also gives none.
		if(label == null || label.equals(Zodiac.none.label)) {
			return Zodiac.none;
		} else if(label.equals(unknown.label)) {
			return Zodiac.unknown;
		} else if(label.equals(baiyang.label)) {
			return Zodiac.baiyang;
		} else if(label.equals(jinniu.label)) {
			return Zodiac.jinniu;
		} else if(label.equals(shuangzi.label)) {
			return Zodiac.shuangzi;
		} else if(label.equals(juxie.label)) {
			return Zodiac.juxie;
		} else if(label.equals(shizi.label)) {
			return Zodiac.shizi;
		} else if(label.equals(chunv.label)) {
			return Zodiac.chunv;
		} else if(label.equals(tianping.label)) {
			return Zodiac.tianping;
		} else if(label.equals(tianxie.label)) {
			return Zodiac.tianxie;
		} else if(label.equals(sheshou.label)) {
			return Zodiac.sheshou;
		} else if(label.equals(mojie.label)) {
			return Zodiac.mojie;
		} else if(label.equals(shuiping.label)) {
			return Zodiac.shuiping;
		} else if(label.equals(shuangyu.label)) {
			return Zodiac.shuangyu;
		} else {
			return Zodiac.none;
		}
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
		return zodiacList;
	}
}
