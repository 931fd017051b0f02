/*
 * Extends the platform location fix with an optional parsed address. Fixes are persisted as
 * marshalled parcels. writeToParcel appends the address class name and fields after the platform
 * data, and LocationCreator reads them back. That same path backs load, the AddressManager cache,
 * and Java serialization through SerialForm. isBetterThan chooses between competing fixes, while
 * isValid and isRecent screen fixes by coordinates and by age.
 */
package iw.avatar.location;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import iw.avatar.d.Base64Codec;
import iw.avatar.d.FileCache;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.util.DateUtils;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Date;

public class Location extends android.location.Location implements Serializable {
    /**
     * Shared by parcel readers and by SerialForm. It rebuilds the address only when the stored
     * class name is GoogleAddress.
     */
    public static final Parcelable.Creator CREATOR = new LocationCreator();
    /**
     * A non-final shared fix at (0, 0) with provider "server"; isValid reports it as invalid.
     */
    public static Location ZERO = new Location(0, 0);
    private IAddress address;

    public Location() {
        this(0, 0);
    }

    /**
     * Longitude comes first in this constructor. The fix is stamped with the current time and the
     * provider "server".
     */
    public Location(double longitude, double latitude) {
        this(longitude, latitude, "server");
    }

    private Location(double longitude, double latitude, long time, String provider) {
        super(provider);
        setTime(time);
        setLongitude(longitude);
        setLatitude(latitude);
    }

    public Location(double longitude, double latitude, String provider) {
        this(longitude, latitude, System.currentTimeMillis(), provider);
    }

    /**
     * Copies the platform fix's fields; the address starts out null.
     */
    public Location(android.location.Location location) {
        super(location);
    }

    /**
     * Decides whether candidate should replace current. Any fix beats null. A fix more than two
     * minutes newer wins and one more than two minutes older loses; inside that window accuracy
     * decides.
     */
    public static boolean isBetterThan(Location candidate, Location current) {
        boolean better;
        if (candidate == null)
            better = false;
        else if (current == null) {
            better = true;
        } else {
            // 0x1d4c0 is 120000 ms and 0xfffffffffffe2b40 is -120000 ms, which bound the
            // two-minute window on either side.
            long timeDelta = candidate.getTime() - current.getTime();
            boolean muchNewer;
            boolean muchOlder;
            boolean newer;
            if (timeDelta > 0x1d4c0L)
                muchNewer = true;
            else
                muchNewer = false;
            if (timeDelta < 0xfffffffffffe2b40L)
                muchOlder = true;
            else
                muchOlder = false;
            if (timeDelta > 0L)
                newer = true;
            else
                newer = false;
            if (muchNewer)
                better = true;
            else if (muchOlder) {
                better = false;
            } else {
                // The difference is truncated to whole metres. Example: a candidate 30 s newer at
                // 50 m against a current fix at 40 m gives 10. That is neither more accurate nor
                // more than 200 worse, so the candidate wins only when both fixes share a
                // provider.
                int accuracyDelta = (int) (candidate.getAccuracy() - current.getAccuracy());
                boolean lessAccurate;
                boolean moreAccurate;
                if (accuracyDelta > 0)
                    lessAccurate = true;
                else
                    lessAccurate = false;
                if (accuracyDelta < 0)
                    moreAccurate = true;
                else
                    moreAccurate = false;
                boolean muchLessAccurate;
                boolean sameProvider;
                if (accuracyDelta > 200)
                    muchLessAccurate = true;
                else
                    muchLessAccurate = false;
                sameProvider = isSameProvider(candidate.getProvider(), current.getProvider());
                // The rules apply in order: more accurate wins; newer and no less accurate wins;
                // newer, at most 200 m worse and from the same provider wins; anything else loses.
                if (moreAccurate)
                    better = true;
                else if (newer && !lessAccurate)
                    better = true;
                else if (newer && !muchLessAccurate && sameProvider)
                    better = true;
                else
                    better = false;
            }
        }
        return better;
    }

    /**
     * Compares providers safely when either is null; two null providers count as the same.
     */
    private static boolean isSameProvider(String provider, String other) {
        boolean same;
        if (provider == null)
            same = other == null;
        else
            same = provider.equals(other);
        return same;
    }

    /**
     * Reads a single record stored under key. Returns null when decoding yields no bytes. A parcel
     * error is not caught here; LocationTracker catches it around this call.
     */
    public static Location load(Context context, String key) {
        Location location;
        byte bytes[] = Base64Codec.decode(FileCache.getInstance(context).fileFor(key));
        if (bytes == null) {
            location = null;
        } else {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            location = (Location) CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        return location;
    }

    /**
     * Returns null when there is no address; otherwise returns whatever the address resolves.
     */
    public final AreaSelection resolveCity(Context context) {
        AreaSelection city;
        if (address == null)
            city = null;
        else
            city = address.resolveCity(context);
        return city;
    }

    /**
     * Writes latitude first with four decimals, so 31.23041,121.47370 becomes "31.2304,121.4737".
     */
    public final String formatCoordinates() {
        return String.format("%.4f,%.4f", new Object[]{
                Double.valueOf(getLatitude()), Double.valueOf(getLongitude())
        });
    }

    /**
     * Writes this fix as one parcel record under key, replacing any earlier entry.
     * LocationTracker.shutdown stores the last fix this way under "lastloc".
     */
    public final void saveToStore(Context context, String key) {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        byte bytes[] = parcel.marshall();
        parcel.recycle();
        ByteArrayInputStream input = new ByteArrayInputStream(bytes);
        FileCache.getInstance(context).replace(key, input);
    }

    public final void setAddress(IAddress address) {
        this.address = address;
    }

    public final IAddress getAddress() {
        return address;
    }

    /**
     * Falls back to the formatted coordinates when no address has been attached.
     */
    public final String getDisplayAddress() {
        String text;
        if (address != null)
            text = address.getAddressText();
        else
            text = formatCoordinates();
        return text;
    }

    /**
     * Rejects fixes within 0.0001 degrees of (0, 0) or of (-1, -1) on both axes, and fixes beyond
     * 180 longitude or 90 latitude. Example: (0.00005, 0.00003) is invalid, while (0.00005, 10) is
     * valid because only one axis is near zero.
     */
    public final boolean isValid() {
        boolean valid;
        if (Math.abs(getLongitude()) < 0.0001D && Math.abs(getLatitude()) < 0.0001D)
            valid = false;
        else if (Math.abs(getLongitude() - -1D) < 0.0001D && Math.abs(getLatitude() - -1D) < 0.0001D)
            valid = false;
        else if (Math.abs(getLongitude()) > 180D || Math.abs(getLatitude()) > 90D)
            valid = false;
        else
            valid = true;
        return valid;
    }

    public int describeContents() {
        return 0;
    }

    public final boolean isRecent() {
        long now = System.currentTimeMillis();
        boolean recent;
        // 0xdbba0 is 900000 ms, or fifteen minutes. A time stamp in the future also counts as
        // recent, because the difference is then negative.
        if (now - getTime() < 0xdbba0L)
            recent = true;
        else
            recent = false;
        return recent;
    }

    public float getAccuracy() {
        float accuracy;
        // A fix without platform accuracy reports 2000, so isBetterThan ranks it as very
        // imprecise.
        if (hasAccuracy())
            accuracy = super.getAccuracy();
        else
            accuracy = 2000F;
        return accuracy;
    }

    public String toString() {
        return getLatitude() + "," + getLongitude() + ", " + getAccuracy() + "," + getProvider() + ", " + DateUtils.dateTimeFormat.format(new Date(getTime()));
    }

    /**
     * The platform class is not Serializable and has no no-arg constructor, so a Location is
     * serialized as its parcel, which SerialForm reads back through CREATOR.
     */
    private Object writeReplace() {
        return new SerialForm(this);
    }

    /**
     * Holds the marshalled parcel of a Location. readResolve turns it back into a Location on
     * deserialization, so its byte layout must match what LocationCreator reads.
     */
    private static final class SerialForm implements Serializable {
        private final byte[] parcelBytes;

        SerialForm(Location location) {
            Parcel parcel = Parcel.obtain();
            location.writeToParcel(parcel, 0);
            parcelBytes = parcel.marshall();
            parcel.recycle();
        }

        private Object readResolve() {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(parcelBytes, 0, parcelBytes.length);
            parcel.setDataPosition(0);
            Object location = CREATOR.createFromParcel(parcel);
            parcel.recycle();
            return location;
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The class name and address follow only when an address is set. This is why
        // AddressManager.persist skips fixes without an address when it packs several records into
        // one parcel.
        if (address != null) {
            parcel.writeString(address.getClass().getName());
            address.writeToParcel(parcel, flags);
        }
    }
}
