/*
 * Exposes a reverse-geocoding result as an IAddress that can also travel in a Parcel. When built
 * from parsed JSON, each part is looked up by component type on first use and cached in a field.
 * When built from a Parcel, the fields arrive already filled and no JSON is kept. The joined text
 * of locality, sublocality and route drives equality, hashing and toString.
 */
package iw.avatar.location.google;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import iw.avatar.location.IAddress;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaSelection;

public class GoogleAddress implements IAddress
{
	/**
	 * Null for instances made from a Parcel; any lookup then resolves to an empty string.
	 */
	private JGoogleAddress addressData;

   public GoogleAddress(JGoogleAddress addressData) {
   	this.addressData = addressData;
   }
   
   public static final Parcelable.Creator CREATOR = new GoogleAddressCreator();

   private String country;
   private String adminArea;
   private String locality;
   private String sublocality;
   private String route;
   
   /**
    * Reads the five strings in the order writeToParcel writes them; changing one order without the
    * other mixes up the fields.
    */
   public GoogleAddress(Parcel source) {
      country = source.readString();
      adminArea = source.readString();
      locality = source.readString();
      sublocality = source.readString();
      route = source.readString();
   }
   
   /**
    * Returns the long name of the first component whose first listed type matches, or an empty
    * string when none does or no data is held.
    */
   private String findAddressComponent(String type) {
   	
   	if (addressData == null || addressData.address_components == null) {
   		return "";
   	}
   	
   	for(JGoogleAddressComponent component : addressData.address_components) {
   		
   		if (type.equals(component.getFirstType())) {
   			return component.long_name;
   		}
   	}   	
   	return "";
   }   

   private String getLocality() {
   	if (locality == null) {
   		locality = findAddressComponent("locality");
   	}
   	return locality;
   }
   
   private String getSublocality() {
   	if (sublocality == null) {
   		sublocality = findAddressComponent("sublocality");
   	}
   	return sublocality;
   }
   
   private String getRoute() {
   	if (route == null) {
   		route = findAddressComponent("route");
   	}
   	return route;
   }

   
	@Override
	public final String getAddressText() {
		
	   // Parts are joined with no separator, and any missing part adds an empty string.
	   return getLocality() + getSublocality() + getRoute();
   
	}

   @Override
   public final AreaSelection resolveCity(Context androidContext) {
      return PropertyManager.findCityByKey(androidContext, getLocality());
   }

   @Override
	public int describeContents() {
	   return 0;
   }

	@Override
	public boolean equals(Object o) {
	   // Compares joined text with the other object's toString, which keeps it consistent with
	   // hashCode.
	   return o == null ? false : toString().equals(o.toString());
   }

	@Override
	public int hashCode() {
	   return toString().hashCode();
   }

	@Override
	public String toString() {
	   return getAddressText();
   }

   @Override
	public void writeToParcel(Parcel dest, int flags) {
		
      // country and adminArea are looked up only here, then cached like the other parts.
      if (country == null) {			
			country = findAddressComponent("country");
		}		
      dest.writeString(country);
		
		if (adminArea == null) {			
			adminArea = findAddressComponent("administrative_area_level_1");
		}		
      dest.writeString(adminArea);
		
      dest.writeString(getLocality());
      dest.writeString(getSublocality());
      dest.writeString(getRoute());
		
	}

}
