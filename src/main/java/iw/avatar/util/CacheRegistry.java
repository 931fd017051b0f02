/*
 * Keeps one CacheList per integer key in a shared instance made at class load.
 * getOrCreateTypedCache builds each list on first request, with paging chosen by key. clearAll
 * empties lists but keeps them registered, so references held elsewhere stay valid.
 */
package iw.avatar.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.avatar.model.ActivityItem;
import app.avatar.model.MTimeItem;
import iw.avatar.model.enums.ContentSource;

public final class CacheRegistry {
	private Map cacheMap;
	private static CacheRegistry instance;
	
	static {
		instance = new CacheRegistry();
	}
	
	public CacheRegistry() {
		cacheMap = new HashMap();
	}

	public static CacheRegistry getInstance() {
		return instance;
	}
	
	public final CacheList getOrCreateCache(int requestCode) {
		// Accepts any key and creates a plain CacheList. A key first created here is later
		// returned as that plain list by getOrCreateTypedCache too.
		CacheList list = (CacheList)cacheMap.get(requestCode);
		if(list == null) {
			list = new CacheList();
			cacheMap.put(requestCode, list);
		}
		return list;
	}

	public final CacheList getOrCreateTypedCache(int requestCode) {
		CacheList list = (CacheList) cacheMap.get(requestCode);
		if (list == null) {
			switch (requestCode) {
				case 1:
					// Key 1 gets ItemCache. Keys 40 to 42 start at page 0 and the other paged keys
					// at page 1, all with 10 per page.
					list = new ItemCache();
					break;
				case 10:
				case 11:
					list = new CacheList();
					break;
				case 12:
				case 13:
				case 20:
				case 21:
				case 22:
					list = new CacheList(1, 10);
					break;
				case 30:
				case 31:
				case 32:
				case 33:
					list = new CacheList(1, 10);
					break;
				case 40:
				case 41:
				case 42:
					list = new CacheList(0, 10);
					break;
				case 50:
				case 51:
				case 52:
				case 53:
					list = new CacheList(1, 10);
					break;
				case 70:
					list = new CacheList();
					break;
				default:
					// An undefined key throws, so each new cache key needs a case here.
					throw new RuntimeException("key " + requestCode + " is not defined");
			}
			cacheMap.put(requestCode, list);
		}
		return list;
	}
	
	public final void clearAll() {
		Collection values = cacheMap.values();
		for (Object value : values) {
			CacheList list = (CacheList)value;
			list.clear();
		}
	}

	public final MTimeItem findShowtime(int showtimeId) {
		ActivityItem day = getOrCreateTypedCache(10).
				findByDayAndSite(showtimeId, ContentSource.MTime);
		if(day == null) {
			day = getOrCreateTypedCache(11).
				findByDayAndSite(showtimeId, ContentSource.MTime);
		}
		return (MTimeItem)day;
	}

}
