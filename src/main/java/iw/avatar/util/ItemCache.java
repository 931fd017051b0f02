/*
 * Performs a find-or-create lookup. When the inherited search finds no item for the day and
 * source, a new ActivityItem is created, added and returned, so the next lookup for that pair can
 * find it.
 */
package iw.avatar.util;

import app.avatar.model.ActivityItem;
import iw.avatar.model.enums.ContentSource;

public final class ItemCache extends CacheList {
    @Override
    public final ActivityItem findByDayAndSite(int i, ContentSource contentsource) {
        ActivityItem activityitem = super.findByDayAndSite(i, contentsource);
        if (activityitem == null) {
            activityitem = ActivityItem.create(contentsource, i);
            add(activityitem);
        }
        return activityitem;
    }
}
