/*
 * Rebuilds GoogleAddress objects from a Parcel for the platform's Parcelable mechanism and creates
 * typed arrays of them.
 */
package iw.avatar.location.google;

import android.os.Parcel;
import android.os.Parcelable;

final class GoogleAddressCreator implements Parcelable.Creator
{

   @Override
   public final Object createFromParcel(Parcel source)
   {
      return new GoogleAddress(source);
   }

   @Override
   public final Object[] newArray(int size)
   {
      return new GoogleAddress[size];
   }

}
