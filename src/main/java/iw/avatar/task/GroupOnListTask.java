/*
 * Fetches one page of group-buy deals for a GroupBuyTab and merges it into the CacheList that
 * AppState keeps for that tab. The tab chooses the request: Local and Recommend take only the page
 * index, while List also passes the sort and range from the tab's filter. All three replies are
 * parsed as GetGroupOnList.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.util.CacheList;
import iw.avatar.c.AvatarException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.enums.GroupBuyListFilter;
import iw.avatar.model.enums.GroupBuyTab;

import java.util.List;

public final class GroupOnListTask extends ActionTask {
	private GroupBuyTab groupOnType;

	public GroupOnListTask(BaseActivity context, GroupBuyTab type) {
		this(context, type, (byte) 0);
	}

	public GroupOnListTask(BaseActivity context, GroupBuyTab type,
			byte pageRequest) {
		super(context);

		this.groupOnType = type;
	}

	private Object loadGroupOnList() {
		Object errorCode = null;

		CacheList cache = AppState.getCacheForGroupBuyTab( groupOnType );

		int pageIndex = cache.getCurrentPage();
		// Stays null for any tab other than the three handled below, and that null is then handed
		// to the parser.
		String response = null;

		if (groupOnType == GroupBuyTab.Local) {
			response = ApiRequests.getGroupOnLocal(mContext, pageIndex);
		} else if (groupOnType == GroupBuyTab.List) {
			GroupBuyListFilter filter = (GroupBuyListFilter) groupOnType.getFilter();
			response = ApiRequests.getGroupOnList(mContext, filter.sortType, filter.rangeType, pageIndex);
		} else if (groupOnType == GroupBuyTab.Recommend) {
			response = ApiRequests.getGroupOnRecommendList(mContext, pageIndex);
		}

		// The interrupt check comes before parsing, so an interrupted run returns -100 without
		// touching the cache.
		if (isInterrupt()) {
			errorCode = -100;
		} else {
			try {
				List list = (List) ApiJsonParser.parseByApi(
						ApiEndpoint.GetGroupOnList, response);
				errorCode = cache.appendUnique(list);
			} catch (AvatarException e) {
				errorCode = e;
			}
		}

		return errorCode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadGroupOnList();
	}

}
