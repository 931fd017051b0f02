/*
 * Runs an advanced shop search in the background and merges the page into the CacheList that
 * AppState keeps for SearchMode.AdvanceSearch. All request fields come from that mode's
 * AdvancedSearchFilter, and the reply is parsed as QueryLocalShops. The result is the appendUnique
 * value, -100 on interrupt, or a caught AvatarException.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.util.CacheList;
import iw.avatar.c.AvatarException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.enums.AdvancedSearchFilter;
import iw.avatar.model.enums.SearchMode;
import iw.avatar.property.area.AreaItem;
import iw.avatar.property.area.DistrictItem;
import iw.avatar.property.filter.SortOption;

import java.util.List;

public final class ShopSearchTask extends ActionTask {

	private SearchMode searchType;

	public ShopSearchTask(BaseActivity context) {
		super(context);

		this.searchType = SearchMode.AdvanceSearch;
	}

	private Object searchShops() {

		Object errorCode = null;

		CacheList cache = AppState.getCacheForSearchMode(searchType);

		int pageIndex = cache.getCurrentPage();

		try {

			AdvancedSearchFilter filter = (AdvancedSearchFilter) searchType.getFilter();
			SortOption sortOption = (SortOption) filter.regionFilter;

			String userLocation = filter.categoryFilter.getValue().toString();
			String sortLocation = filter.sortFilter.getValue().toString();
			String districtFilter = null, areaFilter = null;

			// The category value goes into one of the two filter slots: the district slot for an
			// AreaItem or DistrictItem, and the area slot otherwise. The other slot stays null.
			if (filter.categoryFilter instanceof AreaItem || filter.categoryFilter instanceof DistrictItem) {
				districtFilter = userLocation;
			} else {
				areaFilter = userLocation;
			}

			String response = ApiRequests.searchShops(mContext, pageIndex, filter.keyword, filter.city,
					sortLocation, areaFilter, districtFilter, sortOption.getSortKey(), sortOption.getFilter());

			if (isInterrupt()) {
				errorCode = -100;
			} else {
				List list = (List) ApiJsonParser.parseResponse(ApiEndpoint.QueryLocalShops, response);
				errorCode = cache.appendUnique(list);
			}

		} catch (AvatarException e) {
			errorCode = e;
		}

		return errorCode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return searchShops();
	}

}
