/*
 * Wraps one JArea as a selectable property whose name is the area's name and whose value is its
 * id, and eagerly turns each of the area's districts into a DistrictItem so callers can reach them
 * by position.
 */
package iw.avatar.property.area;

import iw.avatar.model.json.dianping.JArea;
import iw.avatar.model.json.dianping.JDistrict;
import iw.avatar.property.PropertyItem;

import java.util.ArrayList;
import java.util.List;

public final class AreaItem extends PropertyItem
{
    private List districts;
    private JArea area;

    public AreaItem(JArea area)
    {
        districts = new ArrayList();
        this.area = area;

        // A null districts array leaves the list empty, so getDistrictCount returns 0.
        if (area.districts != null)
            for (JDistrict d : area.districts)
                districts.add(new DistrictItem(d));
    }

    public final DistrictItem getDistrict(int index)
    { return (DistrictItem) districts.get(index); }

    public final List getDistricts()
    { return districts; }

    @Override
    public final String getName()
    { return area.name; }

    @Override
    public final Object getValue()
    { return area.id; }

    public final int getDistrictCount()
    { return districts.size(); }

    @Override
    public final String toString()
    { return area.name; }
}
