package iw.avatar.util;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * List kept in comparator order; add inserts at the sorted position instead of appending.
 */
public class SortedList extends ArrayList {
    private Comparator comparator;
    private boolean keepDuplicates = false;

    public SortedList(Comparator comparator1) {
        this(comparator1, false);
    }

    public SortedList(Comparator comparator1, boolean flag) {
        comparator = comparator1;
        keepDuplicates = flag;
    }

    public boolean add(Object obj) {
        boolean flag = true;
        int i = size();
        int j = i - 1;
        // Fast paths are an empty list, a new first element and a new last element; anything else
        // takes the binary search.
        if (i == 0 || comparator.compare(obj, get(0)) < 0) {
            add(0, obj);
        } else if (comparator.compare(obj, get(j)) > 0) {
            add(i, obj);
        } else if (comparator.compare(obj, get(0)) == 0) {
            if (keepDuplicates)
                add(0, obj);
            flag = false;
        } else if (comparator.compare(obj, get(j)) == 0) {
            if (keepDuplicates)
                add(j, obj);
            flag = false;
        } else {
            int k = 0;
            int i1 = j;
            // Invariant: obj sorts after get(k) and before get(i1). E.g. adding 25 to
            // [10,20,30,40] narrows to k=1, i1=2 and inserts at index 2.
            while (k + 1 < i1) {
                int j1 = (k + i1) / 2;
                int k1 = comparator.compare(obj, get(j1));
                if (k1 == 0) {
                    if (keepDuplicates)
                        add(j1, obj);
                    flag = false;
                    break;
                }
                if (k1 > 0)
                    k = j1;
                else
                    i1 = j1;
            }
            if (flag)
                add(k + 1, obj);
        }
        return flag || keepDuplicates;
    }

    public boolean remove(Object obj) {
        boolean flag = true;
        // The binary search relies on sorted order; with duplicates allowed, removal goes by
        // equals and takes the first match.
        if (!keepDuplicates) {
            int i = size();
            int j = i - 1;
            int k = 0;
            int l = j;
            do {
                if (k >= l)
                    break;
                int i1 = (k + l) / 2;
                int j1 = comparator.compare(obj, get(i1));
                if (j1 == 0) {
                    super.remove(i1);
                    return flag;
                }
                if (j1 > 0) {
                    k = i1 + 1;
                    continue;
                }
                l = i1 - 1;
            } while (true);
            // After the loop k can equal size, so the index is checked before reading.
            if (k < i && comparator.compare(obj, get(k)) == 0)
                super.remove(k);
            else
                flag = false;
        } else {
            flag = super.remove(obj);
        }
        return flag;
    }
}
