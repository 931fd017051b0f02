/*
 * One district group built by GroupedPlaceAdapter: its name, where its records start, how many
 * records there are, and the mean coordinates of those with valid locations. Groups sort by their
 * distance from the current location, which is computed once per group and then cached.
 */
package app.avatar.model;

import iw.avatar.location.Location;
import iw.avatar.math.MathUtil;
import iw.avatar.util.AppState;

final class PlaceGroup implements Comparable {
    String name;

    int startIndex;

    int count;
    int validCount;

    double latitude;
    double longitude;
    private double distance;

    PlaceGroup(GroupedPlaceAdapter adapter) {
        this.adapter = adapter;
        this.latitude = 0;
        this.longitude = 0;
        this.distance = Double.MAX_VALUE;
    }

    private double computeDistance() {
        // Double.MAX_VALUE marks the distance as not yet computed; once it is set it is reused,
        // even if the current location changes.
        if (distance == Double.MAX_VALUE) {
            Location center = new Location(longitude, latitude);
            Location currentLocation = AppState.getLocation(adapter.context);
            distance = center.distanceTo(currentLocation);
        }

        return distance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(Object another) {
        PlaceGroup other = (PlaceGroup) another;
        // The sign of the difference gives ascending order, nearest group first.
        return MathUtil.sign(computeDistance() - other.computeDistance());
    }

    final GroupedPlaceAdapter adapter;
}
