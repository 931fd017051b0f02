/*
 * Fetches the next batch of topics and appends it to AppState's review list.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;
import iw.avatar.util.PagedList;

import java.util.List;

public final class GetTopicsTask extends ActionTask {

	private List topics;

	public GetTopicsTask(BaseActivity context) {
		super(context);
	}

	private Object fetchTopics() {
		PagedList result = AppState.getReviewList();
		// The list's current page is sent as the skip argument to getTopics.
		int skip = result.getCurrentPage();
		String body = ApiRequests.getTopics(mContext, skip);
		try {
			topics = (List) ApiJsonParser.parseResponse(
					ApiEndpoint.GetTopics, body);
			// The task result is whatever appendUnique returns; a server error returns its
			// exception instead.
			return result.appendUnique(topics);
		} catch (ServerException e) {
			return e;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchTopics();
	}

}
