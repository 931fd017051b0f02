/*
 * Loads one page of comments for an activity, picked by a ContentSource and an id, on the
 * background thread and merges them into the shared paged list from
 * AppState.getSearchRecordList(). The page number and page size both come from that shared list,
 * so the page fetched is whatever current page it holds when the task runs.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.util.PagedList;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.enums.ContentSource;

import java.util.List;

public final class ActivityCommentTask extends ActionTask {

	private ContentSource activityType;
	private int activityId;
	private List comments;

	public ActivityCommentTask(BaseActivity context, ContentSource activityType, int activityId) {
		super(context);
		this.activityType = activityType;
		this.activityId = activityId;
	}

	private Object loadComments() {
		PagedList pager = AppState.getSearchRecordList();
		int page = pager.getCurrentPage();

		String response = ApiRequests.getActivityComments(
				mContext,
				activityType,
				activityId,
				page,
				pager.getPageSize());

		Object errorCode = null;
		try {
			comments = (List) ApiJsonParser.parseResponse(ApiEndpoint.GetActivityComment, response);
			// The task result is whatever appendUnique returns for this page, or the caught
			// ServerException.
			errorCode = pager.appendUnique(comments);
		} catch (ServerException e) {
			errorCode = e;
		}

		return errorCode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadComments();
	}

}
