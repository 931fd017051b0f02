/*
 * Runs on its own thread and fetches messages only when AppState reports unread ones. It stores
 * each message, starts a MessageFlagTask for the unread ids, and posts the callback to the main
 * thread.
 */
package iw.avatar.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.avatar.model.ChatMessage;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.database.MessageDao;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the new messages while there are unread ones, stores them, marks them read on the
 * server and then calls back on the main thread, unless it was interrupted.
 */
public final class MessageRetrieveTask extends BaseTask {

	private Context context;

	public MessageRetrieveTask(Context context) {
		this.context = context;
	}

	public final boolean isActive() {
		return isAlive();
	}

	@Override
	public final void run() {
		if (AppState.getUnreadCount() == 0)
			return;
		// The count is cleared before the request, so a run started meanwhile returns at the check
		// above; if the request fails, the count stays at 0.
		AppState.setUnreadCount(0);
		try {
			List items = (List) ApiJsonParser.parseResponse(ApiEndpoint.RetrieveMessage,
					ApiRequests.retrieveMessages(context, 100, 0));
			MessageDao dao = MessageDao.getInstance(context);
			List ids = new ArrayList();
			for (Object o : items) {
				ChatMessage item = (ChatMessage) o;
				// Only messages the DAO accepts, with a non-negative result, are added to
				// AppState; unread ones are collected for marking either way.
				if (dao.insert(item) >= 0)
					AppState.addEntry(item);
				if (!item.isRead())
					ids.add(Integer.valueOf(item.getId()));
			}
			// The flag task runs on its own thread and is not awaited, so the callback may come
			// before the server is updated.
			new MessageFlagTask(context, ids).start();
		} catch (Exception e) {
			AvatarLog.logException(e);
			return;
		}
		if (!isInterrupted() && onSuccessCallback != null) {
			// Posting to the main looper lets the callback update the UI; it receives null rather
			// than the messages.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					onSuccessCallback.onResult(null);
				}
			});
		}
	}
}
