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

/**
 * Platform location that is also Serializable and can carry a resolved address.
 */
public class Location extends android.location.Location implements Serializable {
    public static final Parcelable.Creator CREATOR = new LocationCreator();
    /**
     * Sits at (0, 0), which isValid rejects.
     */
    public static Location ZERO = new Location(0, 0);
    private IAddress address;

    public Location() {
        this(0, 0);
    }

    public Location(double d, double d1) {
        this(d, d1, "server");
    }

    /**
     * The first coordinate is longitude and the second is latitude.
     */
    private Location(double d, double d1, long i, String s) {
        super(s);
        setTime(i);
        setLongitude(d);
        setLatitude(d1);
    }

    public Location(double d, double d1, String s) {
        this(d, d1, System.currentTimeMillis(), s);
    }

    public Location(android.location.Location location) {
        super(location);
    }

    /**
     * Decides whether location should replace location1. Any fix beats null. A fix more than two
     * minutes newer wins and one more than two minutes older loses; inside that window accuracy
     * decides.
     */
    public static boolean isBetterThan(Location location, Location location1) {
        boolean flag;
        if (location == null)
            flag = false;
        else if (location1 == null) {
            flag = true;
        } else {
            // 0x1d4c0 is 120000 ms and 0xfffffffffffe2b40 is -120000 ms.
            long l = location.getTime() - location1.getTime();
            boolean flag1;
            boolean flag2;
            boolean flag3;
            if (l > 0x1d4c0L)
                flag1 = true;
            else
                flag1 = false;
            if (l < 0xfffffffffffe2b40L)
                flag2 = true;
            else
                flag2 = false;
            if (l > 0L)
                flag3 = true;
            else
                flag3 = false;
            if (flag1)
                flag = true;
            else if (flag2) {
                flag = false;
            } else {
                // Accuracy is a radius, so smaller is better. The difference is truncated: 10.0
                // against 10.7 gives 0, which counts as equally accurate.
                int i = (int) (location.getAccuracy() - location1.getAccuracy());
                boolean flag4;
                boolean flag5;
                if (i > 0)
                    flag4 = true;
                else
                    flag4 = false;
                if (i < 0)
                    flag5 = true;
                else
                    flag5 = false;
                boolean flag6;
                boolean flag7;
                if (i > 200)
                    flag6 = true;
                else
                    flag6 = false;
                flag7 = isSameProvider(location.getProvider(), location1.getProvider());
                // Better if more accurate; or newer and not less accurate; or newer, at most 200 m
                // worse and from the same provider.
                if (flag5)
                    flag = true;
                else if (flag3 && !flag4)
                    flag = true;
                else if (flag3 && !flag6 && flag7)
                    flag = true;
                else
                    flag = false;
            }
        }
        return flag;
    }

    /**
     * Two null providers count as the same.
     */
    private static boolean isSameProvider(String s, String s1) {
        boolean flag;
        if (s == null)
            flag = s1 == null;
        else
            flag = s.equals(s1);
        return flag;
    }

    /**
     * Returns null when no bytes are decoded.
     */
    public static Location load(Context context, String s) {
        Location location;
        byte abyte0[] = Base64Codec.decode(FileCache.getInstance(context).fileFor(s));
        if (abyte0 == null) {
            location = null;
        } else {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(abyte0, 0, abyte0.length);
            // unmarshall leaves the position at the end, so it is rewound before reading.
            parcel.setDataPosition(0);
            location = (Location) CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        return location;
    }

    public final AreaSelection resolveCity(Context context) {
        AreaSelection areaselection;
        if (address == null)
            areaselection = null;
        else
            areaselection = address.resolveCity(context);
        return areaselection;
    }

    /**
     * Latitude first with four decimals, e.g. "31.2304,121.4737".
     */
    public final String formatCoordinates() {
        return String.format("%.4f,%.4f", new Object[]{
                Double.valueOf(getLatitude()), Double.valueOf(getLongitude())
        });
    }

    public final void saveToStore(Context context, String s) {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        byte abyte0[] = parcel.marshall();
        parcel.recycle();
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
        FileCache.getInstance(context).replace(s, bytearrayinputstream);
    }

    public final void setAddress(IAddress iaddress) {
        address = iaddress;
    }

    public final IAddress getAddress() {
        return address;
    }

    /**
     * Falls back to coordinates while no address is set.
     */
    public final String getDisplayAddress() {
        String s;
        if (address != null)
            s = address.getAddressText();
        else
            s = formatCoordinates();
        return s;
    }

    /**
     * Rejects (0, 0) and (-1, -1) within 0.0001 degrees, and anything beyond ±180 longitude or ±90
     * latitude.
     */
    public final boolean isValid() {
        boolean flag;
        if (Math.abs(getLongitude()) < 0.0001D && Math.abs(getLatitude()) < 0.0001D)
            flag = false;
        else if (Math.abs(getLongitude() - -1D) < 0.0001D && Math.abs(getLatitude() - -1D) < 0.0001D)
            flag = false;
        else if (Math.abs(getLongitude()) > 180D || Math.abs(getLatitude()) > 90D)
            flag = false;
        else
            flag = true;
        return flag;
    }

    public int describeContents() {
        return 0;
    }

    public final boolean isRecent() {
        long l = System.currentTimeMillis();
        boolean flag;
        // 0xdbba0 is 900000 ms, fifteen minutes.
        if (l - getTime() < 0xdbba0L)
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * A fix with no accuracy reports 2000 m, so it ranks as coarse in isBetterThan.
     */
    public float getAccuracy() {
        float f;
        if (hasAccuracy())
            f = super.getAccuracy();
        else
            f = 2000F;
        return f;
    }

    public String toString() {
        return getLatitude() + "," + getLongitude() + ", " + getAccuracy() + "," + getProvider() + ", " + DateUtils.dateTimeFormat.format(new Date(getTime()));
    }

    /**
     * The address goes after the base fields, class name first and then its data, the order
     * LocationCreator reads. Without an address nothing extra is written.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        if (address != null) {
            parcel.writeString(address.getClass().getName());
            address.writeToParcel(parcel, i);
        }
    }
}
