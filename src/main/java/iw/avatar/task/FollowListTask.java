/*
 * Loads one page of a user's fans or follow list in the background, caches each returned profile
 * in AppState and merges the page into a shared paged list. listType 0 selects the fans list and
 * AppState.getTimeList(). Any other value selects the follow list and AppState.getDateList(). Both
 * replies are parsed as GetFollowList.
 */
package iw.avatar.task;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.util.PagedList;
import iw.avatar.c.ServerException;
import app.avatar.model.ExtendedProfile;
import iw.avatar.model.json.ApiJsonParser;

import java.util.List;

public final class FollowListTask extends ActionTask {

	private int userId, listType;

	private PagedList pager;

	public FollowListTask(Context context, int userId, int type) {
		super(context);

		this.userId = userId;
		this.listType = type;
	}

	private Object loadFollowList() {
		if (listType == 0) {
			pager = AppState.getTimeList();
		} else {
			pager = AppState.getDateList();
		}

		int page = pager.getCurrentPage();
		String response = null;

		if (listType == 0)
			response = ApiRequests.getFansList(mContext, userId, page);
		else
			response = ApiRequests.getFollowList(mContext, userId, page);

		Object errorCode = null;

		try {
			List followers = (List) ApiJsonParser.parseResponse(ApiEndpoint.GetFollowList, response);
			// Each parsed profile is saved, whether or not appendUnique later keeps it in the
			// list.
			for (ExtendedProfile profile : (List<ExtendedProfile>) followers) {
				AppState.saveProfile(profile);
			}

			errorCode = pager.appendUnique(followers);
		} catch (ServerException e) {
			errorCode = e;
		}

		return errorCode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadFollowList();
	}

}
