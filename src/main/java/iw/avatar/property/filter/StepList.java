/*
 * Builds a flat list of StepItems from two parallel tables, label[i] paired with values[i], and
 * exposes it through getNearbyList wrapped in a PropertySection. Both the list and its wrapper are
 * created once, on the first call, and then shared.
 */
package iw.avatar.property.filter;

import iw.avatar.property.PropertyItem;
import iw.avatar.property.PropertyNode;
import iw.avatar.property.PropertySection;

import java.util.ArrayList;

public final class StepList extends PropertyNode
{
    private static StepList instance;
    private static PropertyNode nearbyList;


    private static String[] label = new String[]{
            "步行 5分钟",
            "步行 10分钟",
            "步行 20分钟"
    };

    private static Integer[] values = new Integer[]{
            500,
            1000,
            2000
    };

    private ArrayList steps;

    private StepList()
    {
        steps = new ArrayList();

        int j = label.length;
        // Loops over label's length, so values needs at least as many entries; e.g. index 1 pairs
        // the second label with 1000.
        for (int i = 0; i < j; ++i)
            steps.add(new StepItem(label[i], values[i]));
    }

    public static PropertyNode getNearbyList()
    {
        if (nearbyList == null)
        {
            if (instance == null)
                instance = new StepList();
            nearbyList = new PropertySection(instance.steps, "附近");
        }

        return nearbyList;
    }

    @Override
    public final int countGroups()
    {
        return steps.size();
    }

    @Override
    public final int countChildren(int groupIdx)
    {
        return 0;
    }

    @Override
    public final Object getChildItem(int groupIdx, int childIdx)
    {
        // childIdx is ignored since no group has children.
        return (PropertyItem) steps.get(groupIdx);
    }

    @Override
    public final Object getGroupItem(int groupIdx)
    {
        return (PropertyItem) steps.get(groupIdx);
    }
}
