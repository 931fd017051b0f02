/*
 * A sorted list of ChatMessage objects exchanged with one other user; its last element supplies
 * the thread's summary (name, image, time, text and avatar). Every add goes through addMessage,
 * which keeps the thread to a single opposite id and drops duplicate message ids. The relative
 * time text is cached and is cleared whenever a message is added.
 */
package app.avatar.model;

import android.content.Context;
import android.graphics.Bitmap;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import iw.avatar.util.SortedList;
import iw.avatar.util.comparator.AscendingKeyComparator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MessageThread extends SortedList {
    public MessageThread(ChatMessage chatMessage) {
        // Ordering comes from AscendingKeyComparator through SortedList. The constructor's message
        // fixes the opposite id that later additions must match.
        super(new AscendingKeyComparator());
        this.addMessage(chatMessage);
    }

    private ChatMessage lastMessage() {
        // Callers must check the size first, since on an empty thread this index is -1.
        return (ChatMessage) (this.get(this.size() - 1));
    }

    public final int getLastMessageId() {
        // Returns the opposite user id of the last message, not a message id, or -1 when the
        // thread is empty.
        return this.size() == 0 ? -1 : lastMessage().getOppositeId();
    }

    public final Bitmap loadLastAvatar(Context context) {
        return this.size() == 0 ? null :
            lastMessage().loadAvatar(context);
    }

    public final boolean addMessage(ChatMessage chatMessage) {
        // A message whose opposite id differs from that of the first element is logged and not
        // added.
        if ((this.size() > 0)
                && (((ChatMessage) this.get(0)).getOppositeId() != chatMessage
                                            .getOppositeId())) {
            AvatarLog.error(LogCategory.MESSAGE, "Error in adding message. "
                    + "Error msg: " + chatMessage);
        } else if (!this.contains(chatMessage)) {
            cachedTime = null;
            super.add(chatMessage);
        }
        // Returns true whether the message was added, rejected or a duplicate.
        return true;
    }

    @Override
    public final boolean add(Object obj) {
        // Routing the inherited add through addMessage applies the same checks to generic adds; a
        // non-ChatMessage argument throws ClassCastException.
        return this.addMessage((ChatMessage) obj);
    }

    public final String getLastName() {
        return this.size() == 0 ? null : lastMessage()
                            .getOppositeName();
    }

    public final String getLastImageUrl() {
        return this.size() == 0 ? null : lastMessage()
                            .getOppositeImageUrl();
    }

    public final Date getLastTime() {
        return this.size() == 0 ? null : lastMessage().getTime();
    }

    public final String getFormattedTime() {
        if (cachedTime == null) {
            cachedTime = FormatUtils.formatRelativeTime(this.getLastTime());
        }

        return cachedTime;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two threads are equal when their last messages share the same opposite id.
        return obj.getClass() == this.getClass() && this
                .getLastMessageId() ==
                    ((MessageThread) obj).getLastMessageId();
    }

    public final String getLastText() {
        return size() == 0 ? null : lastMessage().getText();
    }

    public final int countUnread() {
        int count = 0;
        for (ChatMessage message : (Iterable<ChatMessage>) this) {
            // Relies on isRead, so direct messages never count as unread.
            if (!message.isRead()) {
                count++;
            }
        }

        return count;
    }

    public List getUnreadIds() {
        List<Integer> ids = new ArrayList();
        for (ChatMessage message : (Iterable<ChatMessage>) this) {
            if (!message.isRead()) {
                ids.add(message.getId());
            }
        }

        return ids;
    }

    public List getAllIds() {
        List<Integer> ids = new ArrayList();
        for (ChatMessage message : (Iterable<ChatMessage>) this) {
            ids.add(message.getId());
        }

        return ids;
    }

    private String cachedTime;
}
