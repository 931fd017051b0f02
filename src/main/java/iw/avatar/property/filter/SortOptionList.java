/*
 * Lazily builds one shared set of sort choices as a two-level tree: seven top-level options, of
 * which only cst has children, one per price bracket. Options can be removed by name, and clear
 * restores the full default set.
 */
package iw.avatar.property.filter;

import iw.avatar.property.NamedValue;
import iw.avatar.property.PropertyItem;
import iw.avatar.property.PropertyNode;

import java.util.ArrayList;

public final class SortOptionList extends PropertyNode
{
    private ArrayList options;
    private static SortOptionList instance;

    private SortOptionList()
    { buildOptions(); }

    public static SortOptionList getInstance()
    {
        if (instance == null)
            instance = new SortOptionList();

        return instance;
    }

    private void buildOptions()
    {
        options = new ArrayList();

        SortOption rnk = new SortOption("按人气", ";stow_count DESC");

        SortOption cst = new SortOption("按价格", "");
        // Each bracket's query puts a range filter before the semicolon and the sort field after
        // it, e.g. the 21-50 entry yields filter "{name:averagecost, gt:20, lt:50}" and sort key
        // "averagecost".
        cst.addChild(new SortOption("0-20", "{name:averagecost, gt:-1, lt:20};averagecost"));
        cst.addChild(new SortOption("21-50", "{name:averagecost, gt:20, lt:50};averagecost"));
        cst.addChild(new SortOption("51-100", "{name:averagecost, gt:50, lt:100};averagecost"));
        cst.addChild(new SortOption("100-200", "{name:averagecost, gt:100, lt:200};averagecost"));
        cst.addChild(new SortOption("200以上", "{name:averagecost, gt:200, lt:10000};averagecost"));

        SortOption star = new SortOption("按星级", ";starlevel DESC");
        SortOption rate = new SortOption("按服务", ";score3 DESC");
        SortOption envir = new SortOption("按环境", ";score2 DESC");
        SortOption taste = new SortOption("按口味", ";score1 DESC");
        SortOption dist = new SortOption("按距离", ";distance");

        // Insertion order sets the group indexes, from 0 for rnk to 6 for dist.
        options.add(rnk);
        options.add(cst);
        options.add(star);
        options.add(rate);
        options.add(envir);
        options.add(taste);
        options.add(dist);
    }

    @Override
    public final int countGroups()
    { return options.size(); }

    @Override
    public final int countChildren(int groupIdx)
    { return ((SortOption) options.get(groupIdx)).getChildCount(); }

    @Override
    public final Object getChildItem(int groupIdx, int childIdx)
    { return getItem(groupIdx, childIdx); }

    public final PropertyItem getItem(int groupIdx, int childIdx)
    {
        SortOption so = (SortOption) options.get(groupIdx);
        // Falls back to the group itself: getItem(1, 2) returns the 51-100 bracket, while
        // getItem(0, 0) returns rnk because it has no children.
        return (childIdx < so.getChildCount() && childIdx >= 0) ? so.getChild(childIdx) : so;
    }

    @Override
    public final Object getGroupItem(int groupIdx)
    { return getOptionAt(groupIdx); }

    public final void removeOption(String name)
    {
        // Does nothing when findByName finds no option with that name.
        NamedValue v = findByName(name);
        if (v != null)
            options.remove(v);
    }

    public final PropertyItem getOptionAt(int index)
    { return (PropertyItem) options.get(index); }

    public final void clear()
    {
        options.clear();
        // buildOptions replaces the list with a fresh default set, undoing any earlier
        // removeOption calls.
        buildOptions();
    }

    public final int getSize()
    { return options.size(); }
}
