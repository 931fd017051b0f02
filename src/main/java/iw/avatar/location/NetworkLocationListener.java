/*
 * Adapts updates from the "network" provider that LocationTracker registers. Each platform fix is
 * wrapped in the app's Location. A fix whose provider is not "server" is handed to
 * LocationConvertTask, and ServerLocationCallback stores the result in AppState; a "server" fix
 * goes straight to AppState. Provider and status events are ignored.
 */
package iw.avatar.location;

import android.location.LocationListener;
import android.os.Bundle;

import iw.avatar.sync.LocationConvertTask;
import iw.avatar.util.AppState;

final class NetworkLocationListener implements LocationListener {
    final LocationTracker tracker;

    NetworkLocationListener(LocationTracker locationtracker) {
        tracker = locationtracker;
    }

    public final void onLocationChanged(android.location.Location location) {
        Location location1 = new Location(location);
        if (!location1.getProvider().equals("server")) {
            LocationConvertTask locationconverttask = new LocationConvertTask(tracker.context, location1);
            ServerLocationCallback serverlocationcallback = new ServerLocationCallback(tracker);
            locationconverttask.setSuccessCallback(serverlocationcallback).start();
        } else {
            AppState.updateLocation(tracker.context, location1);
        }
    }

    public final void onProviderDisabled(String s) {
    }

    public final void onProviderEnabled(String s) {
    }

    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }

}
