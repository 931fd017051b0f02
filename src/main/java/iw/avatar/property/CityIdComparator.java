/*
 * Orders AreaSelection objects by ascending id, which PropertyManager.setCoveredCities relies on
 * for its binary search over the city list.
 */
package iw.avatar.property;

import iw.avatar.property.area.AreaSelection;

import java.util.Comparator;

final class CityIdComparator implements Comparator {
    CityIdComparator() {
    }

    @Override
    public final int compare(Object x, Object y) {
        return ((AreaSelection) x).getId() - ((AreaSelection) y).getId();
    }
}
