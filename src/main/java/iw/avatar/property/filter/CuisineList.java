/*
 * Lazily builds one shared list of cuisine choices from the fixed name table, one CuisineItem per
 * name in table order. The list is flat: each item is a group with no children.
 */
package iw.avatar.property.filter;

import iw.avatar.property.PropertyItem;
import iw.avatar.property.PropertyNode;

import java.util.ArrayList;

public final class CuisineList extends PropertyNode
{
    private static CuisineList instance;
    private static final String cuisineNames[] = new String[]{
                "全部菜系", "粤菜", "北京菜", "浙江菜", "湘菜", "韩国料理", "日本料理",
                "火锅", "海鲜", "西餐", "自助餐", "川菜", "其他"
            };

    private ArrayList items;

    private CuisineList()
    {
        this(cuisineNames);
    }

    private CuisineList(String[] names)
    {
        items = new ArrayList();
        for (String n : names)
            items.add(new CuisineItem(n));
    }

    public static CuisineList getInstance()
    {
        // Created on the first call and reused after, so every caller shares one list.
        if (instance == null)
            instance = new CuisineList();

        return instance;
    }

    private PropertyItem itemAt(int index)
    { return (PropertyItem) items.get(index); }

    @Override
    public final int countGroups()
    { return items.size(); }

    @Override
    public final int countChildren(int index)
    { return 0; }

    /**
     * childIdx is ignored because groups have no children, so child and group lookups return the
     * same item.
     */
    @Override
    public final Object getChildItem(int index, int childIdx)
    { return itemAt(index); }

    @Override
    public final Object getGroupItem(int index)
    { return itemAt(index); }

    public final PropertyItem getItem(int index)
    { return itemAt(index); }
}
