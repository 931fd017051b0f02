/*
 * Deletes one status on the server in the background, with a progress dialog. When deletion is
 * confirmed it also removes the status from the local AppState store by its id. The result is 1 on
 * success, -1 when the server reports false, or the ServerException thrown by the parser.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;

public final class DeleteStatusTask extends ActionTask {
	private String statusId;

	public DeleteStatusTask(BaseActivity context, String statusId) {
		super(context);
		this.setShowProgessDialog(true);
		this.statusId = statusId;
	}

	private Object deleteStatus() {
		String res = ApiRequests.deleteStatus(mContext, statusId);
		try {
			if (ApiJsonParser.parseBoolean(ApiEndpoint.StatusDelete, res)) {
				AppState.removeByName(statusId);
				return 1;
			} else
				return -1;
		} catch (ServerException e) {
			return e;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return deleteStatus();
	}

}
