/*
 * Fetches one page of city activities of a given VenueType in the background and appends them to
 * the CacheList that AppState keeps for that type. The page index is read from the cache itself.
 * The task result is the appendUnique result, -100 when isInterrupt() reports true, or the caught
 * AvatarException.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.util.CacheList;
import iw.avatar.c.AvatarException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.enums.VenueType;

import java.util.List;

public final class CityActivityTask extends ActionTask {

	private VenueType cityActivityType;

	public CityActivityTask(BaseActivity context, VenueType type) {
		this(context, type, (byte) 0);
	}

	public CityActivityTask(BaseActivity context, VenueType type,
			byte pageRequest) {
		super(context);

		this.cityActivityType = type;
	}

	private Object loadCityActivities() {
		Object errorCode = null;

		CacheList cache = AppState.getCacheForVenueType(cityActivityType);

		int pageIndex = cache.getCurrentPage();
		String response = ApiRequests.queryCityActivities(mContext,
				pageIndex, this.cityActivityType);

		try {
			List list = (List) ApiJsonParser.parseResponse(
					ApiEndpoint.QueryCityActivity, response);
			// Checked after the request and the parse, so an interrupted run skips only the merge
			// into the shared cache.
			if (isInterrupt()) {
				errorCode = -100;
			} else {
				errorCode = cache.appendUnique(list);
			}
		} catch (AvatarException e) {
			errorCode = e;
		}

		return errorCode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadCityActivities();
	}

}
