/*
 * Fetches the movie list for a TimeRange in the background, with a progress dialog, and merges it
 * into the CacheList that AppState keeps for that range. It sends no page index and has no
 * interrupt check.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.util.CacheList;
import iw.avatar.c.AvatarException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.enums.TimeRange;

import java.util.List;

public final class MovieListTask extends ActionTask {

	private TimeRange movieState;

	public MovieListTask(BaseActivity context, TimeRange state) {
		super(context);

		this.movieState = state;

		this.setShowProgessDialog(true);
	}

	private Object loadMovies() {

		// Current maps to request state 1, Future to 2, and any other range to 0.
		int state = 0;
		if (movieState == TimeRange.Current)
			state = 1;
		else if (movieState == TimeRange.Future)
			state = 2;

		String response = ApiRequests.queryMovies(mContext, state);

		CacheList cache = AppState.getCacheForTimeRange(this.movieState);

		Object errorCode = null;

		try {
			List list = (List) ApiJsonParser.parseResponse(
					ApiEndpoint.QueryMovies, response);
			errorCode = cache.appendUnique(list);
		} catch (AvatarException e) {
			errorCode = e;
		}

		return errorCode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadMovies();
	}

}
