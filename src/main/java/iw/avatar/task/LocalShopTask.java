/*
 * Loads one page of shops for a SearchMode in the background and merges it into the CacheList that
 * AppState keeps for that mode. Only the All mode builds a request, using its BasicSearchFilter:
 * an area or district choice queries by region, and anything else queries around the user's
 * location. The result is the appendUnique result, -100 on interrupt, or an AvatarException,
 * including one raised here when the location equals Location.ZERO.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.util.CacheList;
import iw.avatar.c.AvatarException;
import iw.avatar.location.Location;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.enums.BasicSearchFilter;
import iw.avatar.model.enums.SearchMode;
import iw.avatar.property.area.AreaItem;
import iw.avatar.property.area.DistrictItem;
import iw.avatar.property.filter.SortOption;

import java.util.List;

public final class LocalShopTask extends ActionTask {

	private SearchMode searchType;

	public LocalShopTask(BaseActivity context, SearchMode searchType) {
		this(context, searchType, (byte) 0);
	}

	public LocalShopTask(BaseActivity context, SearchMode searchType,
			byte pageIndex) {
		super(context);

		this.searchType = searchType;
	}

	private Object loadLocalShops() {

		Object errorCode = null;

		CacheList cache = AppState.getCacheForSearchMode(this.searchType);

		int pageIndex = cache.getCurrentPage();

		try {
			List list;

			String response = null;
			switch (this.searchType) {
			case All:
				BasicSearchFilter filter = (BasicSearchFilter) this.searchType
						.getFilter();
				// The category filter's value is sent as the key and the sort filter's value as
				// the category. The filter and sort key are taken from the region filter cast to
				// SortOption.
				String key = filter.categoryFilter.getValue().toString();
				String category = filter.sortFilter.getValue().toString();

				SortOption sortOption = (SortOption) filter.regionFilter;

				// Search by area or district directly, without the location.
				if (filter.categoryFilter instanceof AreaItem
						|| filter.categoryFilter instanceof DistrictItem) {
					response = ApiRequests.queryAreaShops(mContext, pageIndex,
							key, category, sortOption.getFilter(),
							sortOption.getSortKey());
				} else {
					// Checked only on the location branch, so area and district searches run even
					// without a location. This exception becomes the task result.
					if (AppState.getLocation(mContext) == Location.ZERO)
						throw new AvatarException(18);
					
					response = ApiRequests.queryLocalShops(mContext, pageIndex,
							key, category, sortOption.getFilter(),
							sortOption.getSortKey());
				}
				break;
			default:
				break;
			}

			if (isInterrupt()) {
				errorCode = -100;
			} else {
				list = (List) ApiJsonParser.parseResponse(
						ApiEndpoint.QueryLocalShops, response);
				errorCode = cache.appendUnique(list);
			}

		} catch (AvatarException e) {
			errorCode = e;
		}

		return errorCode;

	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadLocalShops();
	}

}
