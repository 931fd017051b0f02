/*
 * Downloads the cinema list, sorts it by distance with CinemaDistanceComparator, then stores it
 * through AppState.addRecords. Sorting happens before storing, so records are added in distance
 * order.
 */
package iw.avatar.task;

import java.util.Collections;
import java.util.List;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;

public final class QueryCinemasTask extends ActionTask {

	private List cinemas;

	public QueryCinemasTask(BaseActivity context) {
		super(context);
		setShowProgessDialog(true);
	}

	private Object queryCinemas() {
		String body = ApiRequests.queryCinemas(mContext);
		try {
			cinemas = (List) ApiJsonParser.parseResponse(
					ApiEndpoint.QueryCinemas, body);
			Collections.sort(cinemas, new CinemaDistanceComparator(this));
			AppState.addRecords(mContext, cinemas);
		} catch (ServerException e) {
			return e;
		}

		return 1;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return queryCinemas();
	}

}
