/*
 * Orders ChatMessages by time, oldest first. Equal messages compare as 0, while unequal messages
 * with the same time always give -1, so a SortedList never drops them as duplicates.
 */
package iw.avatar.util.comparator;

import app.avatar.model.ChatMessage;

import java.util.Comparator;

public final class AscendingKeyComparator implements Comparator {

    public final int compare(Object obj, Object obj1) {
        ChatMessage chatmessage = (ChatMessage) obj;
        ChatMessage chatmessage1 = (ChatMessage) obj1;
        int i;
        if (chatmessage.equals(chatmessage1))
            i = 0;
        else if (chatmessage.getTime().compareTo(chatmessage1.getTime()) > 0)
            i = 1;
        else
            i = -1;
        return i;
    }
}
