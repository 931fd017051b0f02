/*
 * Loads one page of comments on a status into the shared AppState.getSearchCityList() pager, using
 * that pager's current page and page size. It also reads the reply's comments_count field, exposed
 * through getCommentsCount().
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.util.PagedList;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;

import java.util.List;

public final class StatusCommentTask extends ActionTask {

	private String statusId;
	private List comments;
	/**
	 * Stays -1 when the field is missing or not a number. That parse failure is swallowed and does
	 * not change the task result.
	 */
	private int commentsCount = -1;

	public StatusCommentTask(BaseActivity context, String statusId) {
		super(context);
		this.statusId = statusId;
	}

	private Object queryComments() {
		PagedList pager = AppState.getSearchCityList();
		int page = pager.getCurrentPage();

		String response = ApiRequests.getStatusComments(mContext, statusId, page, pager.getPageSize());
		Object errorCode = null;

		// Checked after the request returns, so an interrupted run returns -100 and leaves both
		// the comments and the pager unchanged.
		if (isInterrupt()) {
			errorCode = -100;
		} else {
			try {
				comments = (List) ApiJsonParser.parseResponse(
						ApiEndpoint.GetStatusComments, response);

				try {
					commentsCount = Integer.parseInt(ApiJsonParser.getStringField(response, "comments_count"));
				} catch (Exception e) {}

				errorCode = pager.appendUnique(comments);
			} catch (ServerException e) {
				errorCode = e;
			}
		}

		return errorCode;
	}

	public final int getCommentsCount() {
		return commentsCount;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return queryComments();
	}

}
