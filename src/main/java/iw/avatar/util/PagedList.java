package iw.avatar.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Duplicate-free list that tracks which page to fetch next, starting at firstPage.
 */
public class PagedList extends ArrayList {
    private int pageSize;
    private int currentPage;
    private int firstPage;

    public PagedList() {
        this(1, 10);
    }

    public PagedList(int i, int j) {
        firstPage = i;
        pageSize = j;
        currentPage = firstPage;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns 16 when nothing is new and the list is empty, 15 when nothing is new, 1 for a full
     * page and 2 for a short one. A null list counts as nothing new.
     */
    public final int appendUnique(List list) {
        byte byte0 = 1;
        int i = 0;
        if (list != null) {
            Iterator iterator = list.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                Object obj = iterator.next();
                if (!contains(obj)) {
                    i = 1;
                    add(obj);
                }
            } while (true);
        }
        // The page advances only when at least one new item was added.
        if (i != 0)
            currentPage = currentPage + 1;
        if (i == 0 && size() == 0)
            byte0 = 16;
        else if (i == 0)
            byte0 = 15;
        else if (list.size() >= pageSize)
            byte0 = 1;
        else
            byte0 = 2;
        return byte0;
    }

    public boolean add(Object obj) {
        // Items already present are refused and reported as false.
        return super.contains(obj) ? false : super.add(obj);
    }

    public final int getPageSize() {
        return pageSize;
    }

    /**
     * Clearing also rewinds paging to the first page.
     */
    public void clear() {
        super.clear();
        currentPage = firstPage;
    }
}
