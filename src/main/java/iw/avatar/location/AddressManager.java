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

/**
 * Process-wide cache of geocoded locations, newest first, stored as concatenated Location parcels
 * under "addressholder".
 */
public final class AddressManager {
    private static AddressManager instance;
    private Context context;
    private List recentLocations;

    private AddressManager(Context context1) {
        context = context1;
        recentLocations = new ArrayList();
        loadFromStore();
    }

    public static AddressManager getInstance(Context context1) {
        if (instance == null)
            instance = new AddressManager(context1);
        return instance;
    }

    /**
     * Reads records until the parcel is exhausted; any error is logged and the locations read so
     * far are kept.
     */
    private void loadFromStore() {
        try {
            byte abyte0[] = Base64Codec.decode(FileCache.getInstance(context).fileFor("addressholder"));
            if (abyte0 != null) {
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(abyte0, 0, abyte0.length);
                parcel.setDataPosition(0);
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
     * location is the previous fix and may be null; location1 is the new one and must not be.
     * Cities are compared by reference. A missing previous city or address counts as changed.
     */
    final void broadcastChanges(Location location, Location location1) {
        AreaSelection areaselection;
        boolean flag;
        boolean flag1;
        AreaSelection areaselection1;
        IAddress iaddress1;
        if (location != null)
            areaselection = location.resolveCity(context);
        else
            areaselection = null;
        areaselection1 = location1.resolveCity(context);
        if (areaselection == null)
            flag = true;
        else
            flag = areaselection != areaselection1;
        if (location == null)
            iaddress1 = null;
        else
            iaddress1 = location.getAddress();
        if (iaddress1 == null)
            flag1 = true;
        else
            flag1 = !iaddress1.equals(location1.getAddress());
        MessageQueue.getInstance().enqueueIntent((new Intent("iw.avatar.addressgeted")).putExtra("extra_locatedcity_changed", flag).putExtra("extra_address_changed", flag1));
    }

    /**
     * Clears the singleton so the next getInstance reloads from the store. Writes at most the 15
     * newest locations and skips those without an address, so every record carries the class name
     * LocationCreator reads.
     */
    public final void persist() {
        instance = null;
        Parcel parcel = Parcel.obtain();
        int i = Math.min(recentLocations.size(), 15);
        for (int j = 0; j < i; j++) {
            Location location = (Location) recentLocations.get(j);
            if (location.getAddress() != null)
                location.writeToParcel(parcel, 0);
        }

        byte abyte0[] = parcel.marshall();
        parcel.recycle();
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
        FileCache.getInstance(context).replace("addressholder", bytearrayinputstream);
    }

    /**
     * location is the new fix and location1 the previous one. A null fix is ignored.
     */
    public final void requestAddress(Location location, Location location1) {
        if (location != null) {
            // Double.MAX_VALUE, so any known location is closer.
            double d = 1.7976931348623157E+308D;
            Location location2 = null;
            for (Iterator iterator = recentLocations.iterator(); iterator.hasNext(); ) {
                Location location3 = (Location) iterator.next();
                double d1 = location3.distanceTo(location);
                if (d1 < d) {
                    d = d1;
                    location2 = location3;
                }
            }

            // reuse the address of a known location within 100 metres
            if (location2 != null && d < 100D && location2.getAddress() != null) {
                location.setAddress(location2.getAddress());
                broadcastChanges(location1, location);
            } else {
                // Stored at the front before geocoding; persist skips it until it has an address.
                recentLocations.add(0, location);
                (new GoogleGeocodeTask(context, location)).setSuccessCallback(new AddressCallback(this, location1, location)).start();
            }
        }
    }

}
