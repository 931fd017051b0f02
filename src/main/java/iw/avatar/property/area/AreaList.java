/*
 * Turns a list of JArea objects into a two-level tree where each area is a group and its districts
 * are that group's children, read by position or, through findDistrict, by name.
 */
package iw.avatar.property.area;

import iw.avatar.model.json.dianping.JArea;
import iw.avatar.property.PropertyNode;

import java.util.ArrayList;
import java.util.List;

public final class AreaList extends PropertyNode
{
    private List areas;

    public AreaList(List lst)
    {
        areas = new ArrayList();

        for (Object obj : lst)
        {
            JArea a = (JArea) obj;
            areas.add(new AreaItem(a));
        }
    }

    @Override
    public final int countGroups()
    { return areas.size(); }

    @Override
    public final int countChildren(int groupIdx)
    { return ((AreaItem) areas.get(groupIdx)).getDistrictCount(); }

    @Override
    public final Object getChildItem(int groupIdx, int childIdx)
    {
        AreaItem a = (AreaItem) areas.get(groupIdx);
        // Out-of-range child indexes fall back to the area itself: for an area with 3 districts,
        // childIdx -1 or 3 returns the AreaItem.
        return (childIdx < 0 || childIdx >= a.getDistrictCount())
               ? a : a.getDistrict(childIdx);
    }

    public final DistrictItem findDistrict(String name)
    {
        // First match wins, scanning areas in list order; null comes back when no district has
        // that name.
        for (AreaItem a : (List<AreaItem>) areas)
            for (DistrictItem d : (List<DistrictItem>) a.getDistricts())
                if (d.getName().equals(name))
                    return d;

        return null;
    }

    @Override
    public final Object getGroupItem(int groupIdx)
    { return (AreaItem) areas.get(groupIdx); }
}
