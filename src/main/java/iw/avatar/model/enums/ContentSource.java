/*
 * Content source types, each with a lookup key, a numeric code and a display label, plus a colour
 * resource chosen per type. fromCode and fromKey map codes and keys back to constants and return
 * null when nothing matches.
 */
package iw.avatar.model.enums;

import android.content.Context;
import android.content.res.Resources;

import iw.avatar.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容来源类型
 */
public enum ContentSource implements Serializable {

	MTime("movie", 0, "电影"),
	Damai("ticket", 1, "演出"),
	Dianpin("shop", 2, "美食"),
	GroupOn("groupon", 3, "团购"),
	Douban("activity", 4, "同城");

	private int code;
	private String key;
	private String label;
	private static List sources = new ArrayList();

	static {
		sources.add(MTime);
		sources.add(Damai);
		sources.add(Dianpin);
		sources.add(GroupOn);
	}

	private ContentSource(String key, int code, String label) {
		this.key = key;
		this.code = code;
		this.label = label;
	}

	public static ContentSource fromCode(int code) {
		// Codes run from 0 to 4 in declaration order; for example, 3 gives GroupOn and 7 gives
		// null.
		if(code == MTime.code) {
			return MTime;
		}
		if(code == Damai.code) {
			return Damai;
		}
		if(code == Dianpin.code) {
			return Dianpin;
		}
		if(code == GroupOn.code) {
			return GroupOn;
		}
		if(code == Douban.code) {
			return Douban;
		}
		return null;
	}

	/** 内容类型文本描述 */
	public final String getLabel() {
		return this.label;
	}

	/** 内容类型对应的关键字 */
	public final String getKey() {
		return this.key;
	}

	/** 内容类型代号 */
	public final int getCode() {
		return this.code;
	}

	/**
	 * 根据类型返回背景色
	 * @return 背景色值
	 */
	public final int getColor(Context context) {
		Resources res = context.getResources();
		// Each of the five constants has its own colour case, so none of them reaches the trailing
		// return of 0.
		switch(this) {
			case MTime:
				return res.getColor(R.color.cs_movie);
			case Dianpin:
				return res.getColor(R.color.cs_food);
			case Damai:
				return res.getColor(R.color.cs_show);
			case GroupOn:
				return res.getColor(R.color.cs_group);
			case Douban:
				return res.getColor(R.color.cs_activity);
		}
		return 0;
	}

	/** 返回内容类型的文本描述 */
	@Override
	public final String toString() {
		return this.label;
	}

	/**
	 * 通过关键字返回 ContentSource 实例
	 */
	public static ContentSource fromKey(String type) {
		// A null key throws NullPointerException because equals is called on it, and an unmatched
		// key such as "book" returns null.
		if(type.equals(Damai.key)) {
			return Damai;
		}
		if(type.equals(MTime.key)) {
			return MTime;
		}
		if(type.equals(Dianpin.key)) {
			return Dianpin;
		}
		if(type.equals(GroupOn.key)) {
			return GroupOn;
		}
		if(type.equals(Douban.key)) {
			return Douban;
		}
		return null;
	}
}
