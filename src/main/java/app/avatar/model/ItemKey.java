/*
 * Identifies an item by id and content source plus the page it was listed on; the two-argument
 * constructor sets pageIndex to -1.
 */
package app.avatar.model;

import java.io.Serializable;

import iw.avatar.model.enums.ContentSource;

public final class ItemKey implements Serializable {
	public ContentSource site;
	public int itemId;
	public int pageIndex;
	
	public ItemKey(int itemId, int pageIndex, ContentSource site) {
		this.itemId = itemId;
		this.pageIndex = pageIndex;
		this.site = site;
	}
	
	public ItemKey(int itemId, ContentSource site) {
		this(itemId, -1, site);
	}
	
}
