/*
 * Loads one page of the user's comment notifications into the shared AppState.getEntryList() pager
 * and adjusts comment counts of cached statuses. It returns 1 when the parse gives a list, -1 when
 * it gives null, or the ServerException. The value from appendUnique is not used as the result.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.util.PagedList;
import iw.avatar.c.ServerException;
import app.avatar.model.CommentNotificationItem;
import app.avatar.model.StatusWithProfile;
import iw.avatar.model.json.ApiJsonParser;

import java.util.List;

public final class MyCommentTask extends ActionTask {

	private List myComments;

	public MyCommentTask(BaseActivity context) {
		super(context);
	}

	private Object loadMyComments() {

		PagedList pager = AppState.getEntryList();
		int page = pager.getCurrentPage();

		String response = ApiRequests.getMyComments(mContext, page);
		try {
			myComments = (List) ApiJsonParser.parseResponse(
					ApiEndpoint.GetMyComment, response);
			if (myComments != null) {
				pager.appendUnique(myComments);

				// Update comments count of a status.
				for (CommentNotificationItem item : (List<CommentNotificationItem>) myComments) {
					if (item.getCommand() != null) {
						StatusWithProfile status = AppState.findByName(item
								.getCommand().getFeedId());
						// Only a status still showing zero comments is raised to one, so repeated
						// loads do not keep raising a count.
						if (status != null
								&& status.getCommentCount() == 0)
							status.addCommentCount(1);
					}
				}

				return 1;
			} else
				return -1;
		} catch (ServerException e) {
			return e;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadMyComments();
	}

}
