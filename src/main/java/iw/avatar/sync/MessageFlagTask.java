/*
 * Sends one change-message-flag request on its own thread for the given ids; the reply is parsed
 * only as a check, errors are only logged, and the success callback is never invoked.
 */
package iw.avatar.sync;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;

import java.util.List;

/**
 * Tells the server that the messages with the given ids have been read.
 */
public final class MessageFlagTask extends BaseTask {

	private Context context;
	private List readIds;

	public MessageFlagTask(Context context, List readIds) {
		this.context = context;
		this.readIds = readIds;
	}

	@Override
	public final void run() {
		try {
			ApiJsonParser.parseResponse(ApiEndpoint.ChangeMessageFlag,
					ApiRequests.changeMessageFlag(context, readIds, null));
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
	}
}
