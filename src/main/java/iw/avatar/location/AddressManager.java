/*
 * Keeps a singleton cache of located fixes and the addresses resolved for them. The constructor
 * loads the stored locations. requestAddress then does one of two things: it reuses the address of
 * a cached fix within 100 metres, or it inserts the new fix and starts a geocode task. Both paths
 * end in broadcastChanges, which posts an intent saying whether the city and the address changed.
 * persist writes the cache back and drops the singleton, so the next getInstance reloads from the
 * store. recentLocations is shared by these paths and is never trimmed in memory; only persist
 * limits what gets saved.
 */
package iw.avatar.location;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import iw.avatar.d.Base64Codec;
import iw.avatar.d.FileCache;
import iw.avatar.location.google.GoogleGeocodeTask;
import iw.avatar.log.AvatarLog;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.util.MessageQueue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AddressManager {
    private static AddressManager instance;
    private Context context;
    /**
     * Newest entries sit at index 0, because requestAddress inserts at the front.
     */
    private List recentLocations;

    private AddressManager(Context context) {
        this.context = context;
        recentLocations = new ArrayList();
        loadFromStore();
    }

    public static AddressManager getInstance(Context context) {
        // The first caller's Context is kept for the whole life of the singleton; contexts passed
        // in later calls are ignored.
        if (instance == null)
            instance = new AddressManager(context);
        return instance;
    }

    private void loadFromStore() {
        try {
            byte bytes[] = Base64Codec.decode(FileCache.getInstance(context).fileFor("addressholder"));
            if (bytes != null) {
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                // Reads records stored back to back until the parcel is exhausted. This works
                // because persist writes only fixes that have an address, so every record ends
                // with the class name that LocationCreator reads.
                do {
                    if (parcel.dataAvail() <= 0)
                        break;
                    Location location = (Location) Location.CREATOR.createFromParcel(parcel);
                    recentLocations.add(location);
                } while (true);
                parcel.recycle();
            }
        } catch (Exception exception) {
            AvatarLog.logException(exception);
        }
    }

    /**
     * The previous fix may be null; the current one must not be.
     * Cities are compared by reference. A missing previous city or address counts as changed.
     */
    final void broadcastChanges(Location previous, Location current) {
        AreaSelection previousCity;
        boolean cityChanged;
        boolean addressChanged;
        AreaSelection currentCity;
        IAddress previousAddress;
        if (previous != null)
            previousCity = previous.resolveCity(context);
        else
            previousCity = null;
        currentCity = current.resolveCity(context);
        // Example: a previous fix with no address resolves to a null city and a null address, so
        // both flags come out true, exactly as they do for a null previous fix.
        if (previousCity == null)
            cityChanged = true;
        else
            cityChanged = previousCity != currentCity;
        if (previous == null)
            previousAddress = null;
        else
            previousAddress = previous.getAddress();
        if (previousAddress == null)
            addressChanged = true;
        else
            addressChanged = !previousAddress.equals(current.getAddress());
        MessageQueue.getInstance().enqueueIntent((new Intent("iw.avatar.addressgeted")).putExtra("extra_locatedcity_changed", cityChanged).putExtra("extra_address_changed", addressChanged));
    }

    public final void persist() {
        // The singleton is cleared first, so a later getInstance builds a fresh manager that
        // reloads what is written here.
        instance = null;
        Parcel parcel = Parcel.obtain();
        // Only the first 15 entries, which are the most recently inserted, are candidates. Entries
        // without an address are skipped, so fewer than 15 records may be written.
        int i = Math.min(recentLocations.size(), 15);
        for (int j = 0; j < i; j++) {
            Location location = (Location) recentLocations.get(j);
            if (location.getAddress() != null)
                location.writeToParcel(parcel, 0);
        }

        byte bytes[] = parcel.marshall();
        parcel.recycle();
        ByteArrayInputStream input = new ByteArrayInputStream(bytes);
        FileCache.getInstance(context).replace("addressholder", input);
    }

    /**
     * location is the new fix and previous the one before it. A null fix is ignored.
     */
    public final void requestAddress(Location location, Location previous) {
        if (location != null) {
            // Starts at Double.MAX_VALUE so the first cached fix always becomes the nearest. With
            // an empty cache, nearest stays null and the geocode path runs.
            double nearestDistance = 1.7976931348623157E+308D;
            Location nearest = null;
            for (Iterator it = recentLocations.iterator(); it.hasNext(); ) {
                Location known = (Location) it.next();
                // distanceTo gives the distance in metres.
                double distance = known.distanceTo(location);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = known;
                }
            }

            // reuse the address of a known location within 100 metres
            if (nearest != null && nearestDistance < 100D && nearest.getAddress() != null) {
                // Example: a cached fix 60 m away that has an address lends that address, and the
                // broadcast happens at once. At 150 m, or with no address, the new fix is geocoded
                // instead.
                location.setAddress(nearest.getAddress());
                broadcastChanges(previous, location);
            } else {
                // The fix is cached before its geocode finishes, so persist saves it only if its
                // address has been set by then.
                recentLocations.add(0, location);
                (new GoogleGeocodeTask(context, location)).setSuccessCallback(new AddressCallback(this, previous, location)).start();
            }
        }
    }

}
