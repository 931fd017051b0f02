/*
 * Wraps a JStatus record and exposes its id, times, description, URLs, source type, album id and
 * comment count. The formatted times are produced anew on each call. The setters and
 * addCommentCount write straight into the wrapped record, and equality compares status ids.
 */
package app.avatar.model;

import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.json.JStatus;
import iw.avatar.util.DateUtils;

import java.util.Date;

public class StatusItem {
    public StatusItem(JStatus jStatus) {
        status = jStatus;
    }

    public final String getId() {
        return status._id;
    }

    public final void setCommentCount(int size) {
        status.comment_count = size;
    }

    public final void setLastTime(Date date) {
        status.lasttime = date;
    }

    public final Date getCreateTime() {
        return status.ctime;
    }

    public final void addCommentCount(int i) {
        status.comment_count += i;
    }

    public final Date getLastTime() {
        return status.lasttime;
    }

    public final String getCreateTimeText() {
        // Absolute timestamp in DateUtils.dateTimeFormat, or null when there is no creation time.
        return status.ctime != null ? DateUtils.dateTimeFormat
                                    .format(status.ctime) : null;
    }

    public final String getCreateTimeFormatted() {
        // Relative text, recomputed on every call rather than cached.
        return FormatUtils.formatRelativeTime(status.ctime);
    }

    public final String getLastTimeFormatted() {
        return FormatUtils.formatRelativeTime(status.lasttime);
    }

    public final String getDescription() {
        return status.desc;
    }

    public final String getUrl() {
        return status.url;
    }

    public final String getThumbnailUrl() {
        return status.thumbnail_pic;
    }

    public final boolean hasUrl() {
        // A null URL and an empty URL both count as none.
        return status.url != null && status.url.length() > 0;
    }

    public final ContentSource getAppType() {
        // Converts the atype key into a ContentSource on each call.
        return ContentSource.fromKey(status.atype);
    }

    public final int getAbsAlbumId() {
        // -1 is returned unchanged, and any other value loses its sign, so -42 becomes 42 and 42
        // stays 42.
        return status.aid != -1 ? Math.abs(status.aid) : status.aid;
    }

    public final int getCommentCount() {
        return status.comment_count;
    }

    @Override
    public boolean equals(Object object) {
        // Equal when of the same class and sharing the _id string.
        return object.getClass() != this.getClass() ? false :
                ((StatusItem) object).status._id.equals(status._id);
    }

    private JStatus status;
}
