/*
 * Background task that reverse-geocodes one Location and attaches the resulting GoogleAddress to
 * it. The success callback runs whenever it is set and receives either the address or null.
 */
package iw.avatar.location.google;

import android.content.Context;

import iw.avatar.api.ApiRequests;
import iw.avatar.location.Location;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import iw.avatar.sync.BaseTask;

public final class GoogleGeocodeTask extends BaseTask {

	private Context context;
	private Location location;
	
	public GoogleGeocodeTask(Context context, Location location) {
		this.context = context;
		this.location = location;
	}
	
	@Override
	public final void run() {
		
		GoogleAddress address = null;
		try {
			
			JGoogleAddress addr = JGoogleAddress.parse(ApiRequests.reverseGeocode(context, location));
			if (addr != null) {
				address = new GoogleAddress(addr);
			}
			
			if (address != null) {
				AvatarLog.info(LogCategory.LOCATION, "Address Geted: " + address.toString() + " " + location.toString());
				this.location.setAddress(address);
			}
			
		} catch(Exception ex) {
			AvatarLog.logException(ex);
		}
		
		// Runs even after an exception, so the callback must handle a null address.
		if (onSuccessCallback != null) {
			onSuccessCallback.onResult(address);
		}
	}	
}
