/*
 * Parcelable creator that rebuilds CompoundView.SavedState from a parcel and allocates typed
 * arrays of that class for unparceling.
 */
package iw.avatar.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CompoundView.SavedState(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CompoundView.SavedState[i];
    }
}
