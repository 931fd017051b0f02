package iw.avatar.sync;

import android.content.Context;
import android.content.Intent;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.MessageQueue;

import java.util.List;

/**
 * Asks for the other accounts this device has used; when there are any, queues the tip that
 * offers to switch to one.
 */
public final class SuspectUserTask extends BaseTask {

	private Context context;

	public SuspectUserTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			List users = (List) ApiJsonParser.parseResponse(ApiEndpoint.GetSwitchUserList,
					ApiRequests.getSwitchUserList(context));
			if (users != null && users.size() > 0) {
				Intent intent = new Intent("iw.avatar.suspectuser");
				intent.putExtra("extra_suspect_user_count", users.size());
				MessageQueue.getInstance().enqueueIntent(intent);
			}
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
	}
}
