/*
 * Extends CommentItem for a comment notification: the same comment data plus a read flag, and the
 * related command wrapped as a FeedMessage. isUnread and markRead both work on the notification's
 * flag field, where 0 means unread.
 */
package app.avatar.model;

import iw.avatar.model.json.JCommentNotification;

public final class CommentNotificationItem extends CommentItem {
    private JCommentNotification notification;
    private FeedMessage command;

    public CommentNotificationItem(JCommentNotification jCommentnotification) {
        super(jCommentnotification);
        this.notification = jCommentnotification;
        this.command = new FeedMessage(jCommentnotification.command);
    }

    public final FeedMessage getCommand() {
        return command;
    }

    public final boolean isUnread() {
        return this.notification.flag == 0;
    }

    public final void markRead() {
        this.notification.flag = 1;
    }
}
