/*
 * Backs paged loading with a list that rejects duplicates and tracks the page to request next.
 * appendUnique merges a page of results, advances currentPage when anything new arrived, and
 * returns a status code. clear resets to the first page.
 */
package iw.avatar.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PagedList extends ArrayList {
    private int pageSize;
    private int currentPage;
    private int firstPage;

    public PagedList() {
        this(1, 10);
    }

    public PagedList(int firstPage, int pageSize) {
        this.firstPage = firstPage;
        this.pageSize = pageSize;
        currentPage = firstPage;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final int appendUnique(List list) {
        // Codes: 16 when nothing was added and the list is empty, 15 when nothing was added
        // otherwise, 1 when the page held at least pageSize items, and 2 for a shorter page.
        // Example: pageSize 10 with 4 new items gives 2. A null list always ends in 15 or 16, so
        // list.size() is never reached.
        byte result = 1;
        int added = 0;
        if (list != null) {
            Iterator it = list.iterator();
            do {
                if (!it.hasNext())
                    break;
                Object item = it.next();
                if (!contains(item)) {
                    added = 1;
                    add(item);
                }
            } while (true);
        }
        // The page advances once per call, however many items were new.
        if (added != 0)
            currentPage = currentPage + 1;
        if (added == 0 && size() == 0)
            result = 16;
        else if (added == 0)
            result = 15;
        else if (list.size() >= pageSize)
            result = 1;
        else
            result = 2;
        return result;
    }

    public boolean add(Object item) {
        return super.contains(item) ? false : super.add(item);
    }

    public final int getPageSize() {
        return pageSize;
    }

    public void clear() {
        super.clear();
        currentPage = firstPage;
    }
}
