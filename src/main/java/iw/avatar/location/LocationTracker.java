/*
 * Acts as the singleton that starts location updates and holds the platform LocationManager.
 * Construction registers network and GPS listeners and starts LocationMonitor with a service
 * listener. It does this only when no saved or last known fix exists, or when the best one is at
 * least two minutes old. All three listeners feed AppState. shutdown removes the listeners, stops
 * the monitor, saves the current AppState fix under "lastloc", and persists the AddressManager
 * cache.
 */
package iw.avatar.location;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

import iw.avatar.log.AvatarLog;
import iw.avatar.util.AppState;

public final class LocationTracker {
    private static LocationTracker instance;
    /**
     * Package-private so the listeners can reach the Context they need for conversion tasks and
     * AppState.
     */
    Context context;
    private LocationListener gpsListener;
    /**
     * Fetched lazily before first use. A listener field is set only after this is non-null, which
     * the stop methods rely on.
     */
    private LocationManager locationManager = null;
    private LocationListener networkListener;

    private LocationTracker(Context context1) {
        context = context1;
        Location location = getBestLocation();
        // 0x1d4c0 is 120000 ms, so a fix from the last two minutes skips registration entirely.
        if (location == null || System.currentTimeMillis() - location.getTime() >= 0x1d4c0L) {
            // Each provider and the monitor sit in separate try blocks, so one failure is logged
            // without preventing the rest.
            try {
                if (locationManager == null)
                    locationManager = (LocationManager) context.getSystemService("location");
                if (locationManager.isProviderEnabled("network")) {
                    // Removing any earlier listener first keeps at most one registered listener
                    // per provider.
                    stopNetworkUpdates();
                    networkListener = new NetworkLocationListener(this);
                    // Requests updates at most every 120000 ms, and only after 100 m of movement.
                    locationManager.requestLocationUpdates("network", 0x1d4c0L, 100F, networkListener);
                }
            } catch (Exception exception) {
                AvatarLog.logException(exception);
            }
            try {
                if (locationManager == null)
                    locationManager = (LocationManager) context.getSystemService("location");
                if (locationManager.isProviderEnabled("gps")) {
                    stopGpsUpdates();
                    gpsListener = new GpsLocationListener(this);
                    locationManager.requestLocationUpdates("gps", 0x1d4c0L, 100F, gpsListener);
                }
            } catch (Exception exception1) {
                AvatarLog.logException(exception1);
            }
            try {
                LocationListener locationlistener = new ServiceLocationListener(this);
                LocationMonitor.getInstance(context).startLocating(locationlistener);
            } catch (Exception exception2) {
                AvatarLog.logException(exception2);
            }
        }
    }

    public static LocationTracker getInstance(Context context1) {
        if (instance == null)
            instance = new LocationTracker(context1);
        return instance;
    }

    public static void shutdown() {
        if (instance != null) {
            instance.stopNetworkUpdates();
            instance.stopGpsUpdates();
            LocationMonitor.shutdown();
            LocationTracker locationtracker = instance;
            // The fix saved here is the one loadSavedLocation returns on the next start.
            Location location = AppState.getLocation(locationtracker.context);
            if (location != null)
                location.saveToStore(locationtracker.context, "lastloc");
            // Runs after the fix is saved, and also clears the AddressManager singleton.
            AddressManager.getInstance(instance.context).persist();
        }
        // Cleared even when no tracker existed, so the next getInstance registers listeners again.
        instance = null;
    }

    private Location queryLastKnownLocation() {
        Location location;
        Location location1;
        try {
            if (locationManager == null)
                locationManager = (LocationManager) context.getSystemService("location");
            // An empty Criteria with enabledOnly set to true asks for the best enabled provider.
            // Any failure yields null without logging.
            Criteria criteria = new Criteria();
            String s = locationManager.getBestProvider(criteria, true);
            android.location.Location location2 = locationManager.getLastKnownLocation(s);
            if (location2 == null)
                location1 = null;
            else
                location1 = new Location(location2);
            location = location1;
        } catch (Exception exception) {
            location = null;
        }
        return location;
    }

    private Location loadSavedLocation() {
        Location location;
        try {
            location = Location.load(context, "lastloc");
        } catch (Exception exception) {
            AvatarLog.logException(exception);
            location = null;
        }
        return location;
    }

    private void stopNetworkUpdates() {
        if (networkListener != null) {
            locationManager.removeUpdates(networkListener);
            networkListener = null;
        }
    }

    private void stopGpsUpdates() {
        if (gpsListener != null) {
            locationManager.removeUpdates(gpsListener);
            gpsListener = null;
        }
    }

    /**
     * Prefers the fix saved at shutdown over the platform's last known fix, whatever their ages.
     */
    public final Location getBestLocation() {
        Location location = loadSavedLocation();
        if (location == null)
            location = queryLastKnownLocation();
        return location;
    }

}
