/*
 * Pairs a display name and a flag array with an optional ActivityItem. Site, item id and picture
 * URLs are read from that item, and without one these getters return null or -1.
 */
package app.avatar.model;

import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.SnsType;

public final class ActivityEntry {

	private String name = "";
	private String extra = "";
	private ActivityItem item;
	private int type;
	private boolean[] flags;
	private boolean enabled = true;
	
	public ActivityEntry(ActivityItem item, String name, int type, boolean[] flags) {
		this.name = name;
		this.item = item;
		// only types 1 and 2 are kept, anything else becomes -1
		if(type == 1 || type == 2)
			this.type = type;
		else
			this.type = -1;
		this.flags = flags;
	}
	
	/**
	 * Builds an entry with no item, so its type is forced to -1 and extra holds the added text.
	 */
	public ActivityEntry(String name, String extra, boolean[] flags) {
		this(null, name, -1, flags);
		this.extra = extra;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	public final String getName() {
		return name;
	}
	
	public final ContentSource getSite() {
		return item == null ? null : item.getSite();
	}
	
	public final int getItemId() {
		return item == null ? -1 : item.getId();
	}

	public final int getType() {
		return type;
	}

	public final boolean[] getFlags() {
		return flags;
	}

	/**
	 * Reads the flag at the index given by the qq code of SnsType, so flags must be at least that
	 * long.
	 */
	public final boolean hasQqFlag() {
		return flags[SnsType.qq.getCode()];
	}
	
	public final String getSmallPicUrl() {
		return item == null ? null : item.getSmallPicUrl();
	}
	
	public final String getLargePicUrl() {
		return item == null ? null : item.getLargePicUrl();
	}
	
	public final String getExtra() {
		return extra;
	}

}
