/*
 * Defines the address a Location can carry: the text used by getDisplayAddress, and the city that
 * Location.resolveCity delegates to.
 */
package iw.avatar.location;

import android.content.Context;
import android.os.Parcelable;

import iw.avatar.property.area.AreaSelection;

import java.io.Serializable;

public interface IAddress extends Parcelable, Serializable {
    public abstract String getAddressText();

    public abstract AreaSelection resolveCity(Context context);
}
