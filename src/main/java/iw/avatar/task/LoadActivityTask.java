/*
 * Makes sure an ActivityItem has its JSON and parsed details, fetching JSON only when the item has
 * none. Cancelling the progress dialog also finishes the activity.
 */
package iw.avatar.task;

import org.json.JSONObject;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiRequests;
import app.avatar.model.ActivityItem;
import iw.avatar.model.json.ApiJsonParser;

public final class LoadActivityTask extends ActionTask {

	private ActivityItem item;

	public LoadActivityTask(BaseActivity context, ActivityItem item) {
		super(context);
		this.item = item;
		setShowProgessDialog(true);
		setFinishActivityOnCancel(true);
	}

	private Object loadActivityDetails() {
		switch (item.getSite()) {
		// These four sites return a wrapper object whose first activities entry is the item's
		// JSON; an empty array or bad JSON throws and yields -1.
		case Dianpin:
		case MTime:
		case Damai:
		case Douban:
			if (!item.hasJson()) {
				String body = ApiRequests.queryActivity(
						mContext, item.getSite(),
						item.getId());
				try {
					JSONObject json = new JSONObject(body);
					String[] activities = ApiJsonParser
							.getStringArray(json, "activities");
					String jactivity = activities[0];
					item.setJson(jactivity);
				} catch (Exception ex) {
					return -1;
				}
			}
			break;
		// Group-on details arrive as the item's JSON directly.
		case GroupOn:
			if (!item.hasJson()) {
				String body = ApiRequests.getGroupOnDetails(
						mContext, item.getId());
				try {
					item.setJson(body);
				} catch (Exception ex) {
					return -1;
				}
			}
			break;
		default:
			break;
		}

		// Runs for every site, including those with no fetch step.
		if (!item.isLoaded()) {
			item.loadDetails();
		}

		return 1;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadActivityDetails();
	}
}
