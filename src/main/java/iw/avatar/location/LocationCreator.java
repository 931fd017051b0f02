/*
 * Rebuilds a Location from a parcel: first the platform fields, then an optional class name.
 * Address fields are read only when the name is GoogleAddress; otherwise the address stays null.
 */
package iw.avatar.location;

import android.os.Parcel;
import android.os.Parcelable;

import iw.avatar.location.google.GoogleAddress;

final class LocationCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        Object obj = android.location.Location.CREATOR.createFromParcel(parcel);
        Location location = new Location((android.location.Location) obj);
        String s = parcel.readString();
        if (s != null && s.equals(GoogleAddress.class.getName()))
            location.setAddress(new GoogleAddress(parcel));
        return location;
    }

    public final Object[] newArray(int i) {
        return new Location[i];
    }
}
