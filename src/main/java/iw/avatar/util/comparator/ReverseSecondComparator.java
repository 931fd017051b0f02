/*
 * Orders StatusWithProfile entries in reverse of getLastTime order, and is the default for
 * UniqueSortedList. Unequal statuses with the same last time also give 0, so a SortedList treats
 * them as duplicates.
 */
package iw.avatar.util.comparator;

import app.avatar.model.StatusWithProfile;

import java.util.Comparator;

public final class ReverseSecondComparator implements Comparator {
    public final int compare(Object first, Object second) {
        StatusWithProfile firstStatus = (StatusWithProfile) first;
        StatusWithProfile secondStatus = (StatusWithProfile) second;
        int result;
        if (firstStatus.equals(secondStatus))
            result = 0;
        else
            result = 0 - firstStatus.getLastTime().compareTo(secondStatus.getLastTime());
        return result;
    }
}
