/*
 * Fetches one page of tickets for an EventType in the background and merges it into the CacheList
 * that AppState keeps for that type, starting from the cache's current page. The result is the
 * appendUnique value, the caught AvatarException, or -100.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.util.CacheList;
import iw.avatar.c.AvatarException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.enums.EventType;

import java.util.List;

public final class TicketTask extends ActionTask {

	private EventType ticketType;

	public TicketTask(BaseActivity context, EventType ticketType) {
		this(context, ticketType, (byte) 0);
	}

	public TicketTask(BaseActivity context, EventType ticketType,
			byte pageRequest) {
		super(context);

		this.ticketType = ticketType;
	}

	private Object loadTicket() {
		Object errorCode = null;

		CacheList cache = AppState.getCacheForEventType(ticketType);

		int pageIndex = cache.getCurrentPage();
		String response = ApiRequests.queryTickets(mContext, ticketType,
				pageIndex);

		// The interrupt check follows the request but comes before parsing, so an interrupted run
		// leaves the cache untouched.
		if (isInterrupt()) {
			errorCode = -100;
		} else {

			try {
				List list = (List) ApiJsonParser.parseResponse(
						ApiEndpoint.QueryTicket, response);
				errorCode = cache.appendUnique(list);
			} catch (AvatarException e) {
				errorCode = e;
			}
		}

		return errorCode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadTicket();
	}

}
