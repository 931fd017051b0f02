/*
 * Orders MessageThreads by last time, latest first. Equal threads compare as 0, while unequal
 * threads with the same last time give 1, so a SortedList keeps both.
 */
package iw.avatar.util.comparator;

import app.avatar.model.MessageThread;

import java.util.Comparator;

public final class DescendingKeyComparator implements Comparator {
    public final int compare(Object obj, Object obj1) {
        MessageThread chatbuddy = (MessageThread) obj;
        MessageThread chatbuddy1 = (MessageThread) obj1;
        int i;
        if (chatbuddy.equals(chatbuddy1))
            i = 0;
        else if (chatbuddy.getLastTime().compareTo(chatbuddy1.getLastTime()) > 0)
            i = -1;
        else
            i = 1;
        return i;
    }
}
