package iw.avatar.sync;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.property.PropertyManager;

/**
 * Refreshes the alliance list and the topic settings once their stored copy is a week old.
 */
public final class WeeklyResourceTask extends BaseTask {

	private Context context;

	public WeeklyResourceTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		if (PropertyManager.getCachedValueWeek(context, "pre_key_alliance") != null)
			return;
		String jsonString = ApiRequests.getProperties(context);
		try {
			// Only a reply that parses is stored.
			ApiJsonParser.parseResponse(ApiEndpoint.GetAlliance, jsonString);
			PropertyManager.putJsonValue(context, "pre_key_alliance", jsonString);
			PropertyManager.putJsonValue(context, "pre_key_properties", jsonString);
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
	}
}
