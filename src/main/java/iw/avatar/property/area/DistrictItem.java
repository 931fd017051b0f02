/*
 * Adapts one JDistrict to PropertyItem, showing the district's name and yielding its id as the
 * value.
 */
package iw.avatar.property.area;

import iw.avatar.model.json.dianping.JDistrict;
import iw.avatar.property.PropertyItem;

public final class DistrictItem extends PropertyItem
{
    private JDistrict district;

    public DistrictItem(JDistrict district)
    { this.district = district; }

    @Override
    public final String getName()
    { return district.name; }

    @Override
    public final Object getValue()
    { return district.id; }
}
