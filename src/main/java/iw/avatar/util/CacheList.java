/*
 * A PagedList that can also look up an ActivityItem by its id and content source.
 */
package iw.avatar.util;

import java.util.Iterator;

import app.avatar.model.ActivityItem;
import iw.avatar.model.enums.ContentSource;

public class CacheList extends PagedList {

	public CacheList() {
		super();
	}

	public CacheList(int firstPage, int pageSize) {
		super(firstPage, pageSize);
	}
	
	/**
	 * 按编号和来源查找条目, 找不到时返回null
	 */
	public ActivityItem findByDayAndSite(int dayId, ContentSource site) {
		Iterator it = iterator();
		while(it.hasNext()) {
			ActivityItem day = (ActivityItem)it.next();
			// Both the id and the source must match; the first such item is returned.
			if(day.getId() == dayId && day.getSite() == site)
				return day;
		}
		return null;
	}

}
