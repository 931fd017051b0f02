/*
 * Keeps an ArrayList in comparator order through its own add and remove. add places an element at
 * the front or back when it falls outside the current range, and binary-searches otherwise.
 * Elements comparing equal to an existing one are dropped unless keepDuplicates is set. Inherited
 * methods such as add(int, Object) bypass the ordering, and the binary searches assume the list is
 * already sorted.
 */
package iw.avatar.util;

import java.util.ArrayList;
import java.util.Comparator;

public class SortedList extends ArrayList {
    private Comparator comparator;
    /**
     * When true, equal elements are stored, and remove uses equals instead of the comparator.
     */
    private boolean keepDuplicates = false;

    public SortedList(Comparator comparator) {
        this(comparator, false);
    }

    public SortedList(Comparator comparator, boolean keepDuplicates) {
        this.comparator = comparator;
        this.keepDuplicates = keepDuplicates;
    }

    public boolean add(Object element) {
        boolean added = true;
        int count = size();
        int last = count - 1;
        // An empty list, or an element that sorts before the first, goes to index 0 without
        // searching.
        if (count == 0 || comparator.compare(element, get(0)) < 0) {
            add(0, element);
        } else if (comparator.compare(element, get(last)) > 0) {
            add(count, element);
        } else if (comparator.compare(element, get(0)) == 0) {
            if (keepDuplicates)
                add(0, element);
            added = false;
        } else if (comparator.compare(element, get(last)) == 0) {
            if (keepDuplicates)
                add(last, element);
            added = false;
        } else {
            int low = 0;
            int high = last;
            // Invariant: element sorts after get(low) and before get(high). E.g. adding 25 to
            // [10,20,30,40] narrows to low=1, high=2 and inserts at index 2.
            while (low + 1 < high) {
                int mid = (low + high) / 2;
                int comparison = comparator.compare(element, get(mid));
                if (comparison == 0) {
                    if (keepDuplicates)
                        add(mid, element);
                    added = false;
                    break;
                }
                if (comparison > 0)
                    low = mid;
                else
                    high = mid;
            }
            if (added)
                add(low + 1, element);
        }
        // Returns false only for a dropped duplicate when keepDuplicates is false.
        return added || keepDuplicates;
    }

    public boolean remove(Object element) {
        boolean removed = true;
        // Binary search by comparator, so an element comparing as 0 is removed even if equals
        // would say otherwise. Example: removing 30 from [10,20,30,40] checks index 1, moves low
        // to 2, and removes at index 2.
        if (!keepDuplicates) {
            int count = size();
            int last = count - 1;
            int low = 0;
            int high = last;
            do {
                if (low >= high)
                    break;
                int mid = (low + high) / 2;
                int comparison = comparator.compare(element, get(mid));
                if (comparison == 0) {
                    super.remove(mid);
                    return removed;
                }
                if (comparison > 0) {
                    low = mid + 1;
                    continue;
                }
                high = mid - 1;
            } while (true);
            // After the loop low can equal size, so the index is checked before reading.
            if (low < count && comparator.compare(element, get(low)) == 0)
                super.remove(low);
            else
                removed = false;
        } else {
            // With duplicates allowed, removal uses equals and takes the first match.
            removed = super.remove(element);
        }
        return removed;
    }
}
