package iw.avatar.sync;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.location.Location;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;

/**
 * Has the server convert a device fix into the coordinates its maps use. The callback gets the
 * converted Location, or null when the conversion failed.
 */
public final class LocationConvertTask extends BaseTask {

	private Context context;
	private Location location;

	public LocationConvertTask(Context context, Location location) {
		this.context = context;
		this.location = location;
	}

	@Override
	public final void run() {
		Location converted = null;
		try {
			converted = (Location) ApiJsonParser.parseResponse(ApiEndpoint.ConverseLocation,
					ApiRequests.convertLocation(context, location));
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
		if (onSuccessCallback != null)
			onSuccessCallback.onResult(converted);
	}
}
