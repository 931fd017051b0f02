/*
 * Ensures a cached cinema record has its details loaded before the caller uses it. A record
 * already loaded costs no request, an unloaded one is filled from the QueryCinema response, and a
 * missing one is logged and reported.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import app.avatar.model.CinemaItem;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.json.mtime.JMTimeCinema;
import iw.avatar.util.AppState;

public final class GetCinemaTask extends ActionTask {

	private int cinemaId;

	public GetCinemaTask(BaseActivity context, int cinemaId) {
		super(context);
		this.cinemaId = cinemaId;
		setShowProgessDialog(true);
	}

	private Object loadCinema() {
		CinemaItem item = AppState.findRecordById(cinemaId);
		// A missing record yields null, distinct from 1 for success and a ServerException object
		// for a failed request.
		if (item == null) {
			AvatarLog.error(LogCategory.GLOBALVALUE,
					"Error in get cinema. CinemaId: " + cinemaId);
			com.mobclick.android.b.a(mContext, "error_get_cinema_null");
			return null;
		} else if (!item.isLoaded()) {
			String body = ApiRequests.queryCinema(mContext, cinemaId);
			try {
				JMTimeCinema cinema = (JMTimeCinema) ApiJsonParser
						.parseResponse(ApiEndpoint.QueryCinema, body);
				item.update(cinema);
			} catch (ServerException e) {
				return e;
			}
		}

		return 1;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadCinema();
	}
}
