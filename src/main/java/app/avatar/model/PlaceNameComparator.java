/*
 * Orders CinemaItem objects by the natural string order of their district names;
 * GroupedPlaceAdapter sorts with it so that equal districts sit together before grouping.
 */
package app.avatar.model;

import java.util.Comparator;

final class PlaceNameComparator implements Comparator {

    final GroupedPlaceAdapter adapter;

    PlaceNameComparator(GroupedPlaceAdapter groupedPlaceAdapter) {
        adapter = groupedPlaceAdapter;
    }

    @Override
    public int compare(Object object, Object object1) {
        CinemaItem cinemaItem = (CinemaItem) object;
        CinemaItem cinemaItem1 = (CinemaItem) object1;
        return cinemaItem.getDistrict().compareTo(cinemaItem1.getDistrict());
    }
}
