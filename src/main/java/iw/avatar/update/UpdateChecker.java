/*
 * Runs on its own thread and asks the server for an app update whenever the cached
 * "check_new_version_flag" value is null or empty. The response is parsed, and if it is valid for
 * this context, an intent carrying it is queued on MessageQueue. After a check, the flag is
 * written as "{}", so later runs skip the request for as long as the cache returns that value.
 */
package iw.avatar.update;

import android.content.Context;
import android.content.Intent;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.json.JAppUpdateResponse;
import iw.avatar.property.PropertyManager;
import iw.avatar.util.MessageQueue;

public final class UpdateChecker extends Thread {
	private Context context;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		String checkFlagDay = PropertyManager.getCachedValueDay(context,
				"check_new_version_flag");
		if (checkFlagDay == null || checkFlagDay.length() <= 0) {
			String appUpdate = ApiRequests.checkAppUpdate(context);
			try {
				JAppUpdateResponse update = (JAppUpdateResponse) ApiJsonParser
						.parseResponse(ApiEndpoint.AppUpdate, appUpdate);
				if (update != null) {
					if (update.isValid(context)) {
						Intent intent = new Intent("iw.avatar.newversion");
						intent.putExtra("extra_new_version_response", update);
						MessageQueue
								.getInstance()
								.enqueueIntent(intent);
					}
				}
			} catch (ServerException ex) {
				// A ServerException is only logged, and the flag is still written below.
				AvatarLog.logException(ex);
			}
			PropertyManager.putJsonValue(context,
					"check_new_version_flag", "{}");
		}
	}
}
