/*
 * Performance event types with labels and non-contiguous codes 12, 13, 20, 21 and 22; fromLabel
 * falls back to Other for labels it does not know.
 */
package iw.avatar.model.enums;

import java.io.Serializable;

public enum EventType implements CodedEnum, Serializable {

	Concert("演唱会", 12),
	Musicale("音乐会", 13),
	Opera("话剧歌剧", 20),
	Drama("戏曲综艺", 21),
	Other("其他", 22);

	private String label;
	private int code;

	private EventType(String label, int code) {
		this.label = label;
		this.code = code;
	}

	/**
	 * 将标签字符串转化为具体类型实例, 未定义的值返回 Other
	 * @throws NullPointerException 如果传入空值
	 */
	public static EventType fromLabel(String s) {
		// Matching uses the exact label text, so "演唱会" gives Concert while any unlisted label,
		// including an empty one, gives Other.
		if(s.equals(Concert.label)) {
			return Concert;
		}
		if(s.equals(Musicale.label)) {
			return Musicale;
		}
		if(s.equals(Opera.label)) {
			return Opera;
		}
		if(s.equals(Drama.label)) {
			return Drama;
		}
		if(s.equals(Other.label)) {
			return Other;
		}
		return Other;
	}

	public final String getLabel() {
		return label;
	}

	@Override
	public final int getCode() {
		return code;
	}

	@Override
	public final String toString() {
		return label;
	}
}
