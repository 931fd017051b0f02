package iw.avatar.sync;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.property.PropertyManager;
import iw.avatar.util.AppState;

/**
 * Fetches which channels each covered city has, stores the reply and drops the cached lists so
 * they are rebuilt from it.
 */
public final class CityResourceTask extends BaseTask {

	private Context context;

	public CityResourceTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		String jsonString = ApiRequests.retrieveCityResource(context);
		try {
			ApiJsonParser.parseResponse(ApiEndpoint.RetrieveCityResource, jsonString);
			PropertyManager.putJsonValue(context, "pre_key_retrieve_covered_city", jsonString);
			PropertyManager.reset();
			// The reset rebuilt the city objects; the chosen one is looked up again by its name.
			AppState.setSelectedCity(context, null);
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
	}
}
