/*
 * Fetches the list of users available for switching in the background, with a progress dialog. The
 * users are kept in a list read through getUserList().
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;

import java.util.ArrayList;
import java.util.List;

public final class SwitchUserListTask extends ActionTask {

	private List users;

	public SwitchUserListTask(BaseActivity context) {
		super(context);
		this.setShowProgessDialog(true);
		users = new ArrayList();
	}

	private Object loadSwitchUsers() {
		String response = ApiRequests.getSwitchUserList(mContext);
		Object errorCode = null;

		try {
			List list = (List) ApiJsonParser.parseResponse(
					ApiEndpoint.GetSwitchUserList, response);
			users.addAll(list);

			// An empty list after the merge gives code 15, and a non-empty one gives 1.
			if (users.size() == 0)
				errorCode = 15;
			else
				errorCode = 1;
		} catch (ServerException e) {
			errorCode = e;
		}

		return errorCode;
	}

	public final List getUserList() {
		return users;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadSwitchUsers();
	}

}
