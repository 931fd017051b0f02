/*
 * Syncs chat messages: cached messages from MessageDao go into AppState first, and the server is
 * asked only when there are unread messages or a full sync is requested. New messages are stored
 * and added to AppState, and ids of unread ones are handed to MessageFlagTask.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.database.MessageDao;
import iw.avatar.c.ServerException;
import app.avatar.model.ChatMessage;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.sync.MessageFlagTask;
import iw.avatar.util.AppState;

import java.util.ArrayList;
import java.util.List;

public final class RetrieveMessagesTask extends ActionTask {

	/**
	 * When true the request always runs and uses the larger argument pair.
	 */
	private boolean fullSync = false;

	public RetrieveMessagesTask(BaseActivity context) {
		this(context, false);
	}

	public RetrieveMessagesTask(BaseActivity context, boolean fullSync) {
		super(context);
		this.fullSync = fullSync;

		setShowProgessDialog(true);

		configure();
	}

	private Object syncMessages() {
		MessageDao dao = MessageDao.getInstance(mContext);
		List<ChatMessage> cached = dao.getMessages();
		AppState.addEntries(cached);
		int unreadCount = AppState.getUnreadCount();
		// With no unread count and no full sync, only cached messages are loaded and the result is
		// 1.
		if (unreadCount > 0 || fullSync) {
			// The count is reset before the request is made.
			AppState.setUnreadCount(0);
			String body;
			if (fullSync) {
				// Full sync passes 300 and 1; the normal path passes 100 and 0.
				body = ApiRequests.retrieveMessages(mContext, 300, 1);
			} else {
				body = ApiRequests.retrieveMessages(mContext, 100, 0);
			}
			try {
				List<ChatMessage> items = (List<ChatMessage>) ApiJsonParser
						.parseResponse(ApiEndpoint.RetrieveMessage,
								body);
				for (ChatMessage item : items) {
					// A message is added to AppState only when insert returns a non-negative
					// value.
					if (MessageDao.getInstance(mContext).insert(item) >= 0) {
						AppState.addEntry(item);
					}
				}
				// Every unread message in the response is collected, including ones insert
				// rejected. MessageFlagTask then handles them on its own thread.
				List<Integer> ids = new ArrayList<Integer>();
				for (ChatMessage item : items) {
					if (!item.isRead()) {
						ids.add(item.getId());
					}
				}
				new MessageFlagTask(mContext, ids).start();
			} catch (ServerException e) {
				return e;
			}
		}

		return 1;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return syncMessages();
	}
}
