/*
 * A named sort choice that may contain sub-choices, as the price option in SortOptionList holds
 * its brackets. getFilter and getSortKey split the query at its first semicolon: ";stow_count
 * DESC" gives filter "" and key "stow_count DESC".
 */
package iw.avatar.property.filter;

import iw.avatar.property.PropertyItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SortOption extends PropertyItem implements Iterable
{
    // query has the form "<filter>;<sort key>"
    private String name, query;
    /**
     * Sub-choices in insertion order; iterator walks this list directly.
     */
    private List children;

    public SortOption(String name, String query)
    {
        this.name = name;
        this.query = query;
        children = new ArrayList();
    }

    public final SortOption getChild(int index)
    { return (SortOption) children.get(index); }

    public final String getFilter()
    { return query.substring(0, query.indexOf(";")); }

    public final void addChild(SortOption child)
    { children.add(child); }

    @Override
    public final String getName()
    { return name; }

    @Override
    public final Object getValue()
    { return query; }

    /**
     * With no semicolon, indexOf gives -1 and the key becomes the whole query.
     */
    public final String getSortKey()
    { return query.substring(query.indexOf(";") + 1); }

    public final int getChildCount()
    { return children.size(); }

    @Override
    public final Iterator iterator()
    { return children.iterator(); }
}
