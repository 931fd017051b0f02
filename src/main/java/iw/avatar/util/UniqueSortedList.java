/*
 * Holds StatusWithProfile entries in a SortedList. On each add, it first removes an entry the
 * comparator reports as equal, then inserts. By default it orders in reverse of getLastTime order.
 * Adding any other type throws on the cast.
 */
package iw.avatar.util;

import app.avatar.model.StatusWithProfile;
import iw.avatar.util.comparator.ReverseSecondComparator;

import java.util.Comparator;

public final class UniqueSortedList extends SortedList {

    public UniqueSortedList() {
        super(new ReverseSecondComparator());
    }

    public UniqueSortedList(Comparator comparator) {
        super(comparator);
    }

    public final boolean add(Object obj) {
        StatusWithProfile statuswithprofile = (StatusWithProfile) obj;
        remove(statuswithprofile);
        return super.add(statuswithprofile);
    }
}
