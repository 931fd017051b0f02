/*
 * Receives the fix produced by LocationConvertTask and stores it in AppState. The result object
 * must be a Location, or the cast throws.
 */
package iw.avatar.location;

import iw.avatar.util.AppState;
import iw.avatar.util.Callback;

final class ServerLocationCallback implements Callback {
    final LocationTracker tracker;

    ServerLocationCallback(LocationTracker locationtracker) {
        tracker = locationtracker;
    }

    public final void onResult(Object obj) {
        Location updateLocation = (Location) obj;
        AppState.updateLocation(tracker.context, updateLocation);
    }
}
