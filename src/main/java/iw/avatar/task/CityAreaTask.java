/*
 * Loads the area list for one city, trying the cached copy first and then the server, and attaches
 * it to the matching AreaSelection from PropertyManager. The result is 1 once a non-empty list is
 * attached to a found city, and -1 after three passes without that. JSON fetched from the server
 * is written back to the cache only when it succeeds.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaList;
import iw.avatar.property.area.AreaSelection;

import java.util.List;

public final class CityAreaTask extends ActionTask {

	private String cityId;

	public CityAreaTask(BaseActivity context, String cityId) {
		super(context);

		this.cityId = cityId;

		this.setShowProgessDialog(true);
	}

	private Object loadCityAreas() {

		Object errCode = null;

		// The first pass reads the cached value, later passes ask the server.
		for (int retry = 0; retry < 3; retry++) {

			String res;

			if (retry == 0) {
				res = PropertyManager.getCachedValueMonth(
						mContext,
						"pre_key_city_area_district_" + cityId);
				// A missing or empty cache entry goes straight to the first server pass, skipping
				// the 100 ms pause.
				if (res == null || res.length() == 0) {
					continue;
				}
			} else {
				res = ApiRequests.getCityAreaDistricts(mContext, cityId);
			}

			try {
				List cityAreas = (List) ApiJsonParser.parseResponse(ApiEndpoint.GetCityAreaDistrict, res);

				AreaList list = new AreaList(cityAreas);
				AreaSelection city = PropertyManager.findCityByKey(mContext, cityId);

				if (city != null && cityAreas != null && cityAreas.size() > 0) {
					errCode = 1;

					city.setArea(list);

					// Only server responses are written, so the cached copy read on pass 0 is
					// never rewritten with itself.
					if (retry > 0)
						PropertyManager.putJsonValue(mContext,
								"pre_key_city_area_district_" + cityId,
								res);

					break;
				}
			} catch (ServerException e) {}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {}
		}

		if (errCode == null) {
			errCode = -1;
		}

		return errCode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadCityAreas();
	}
}
