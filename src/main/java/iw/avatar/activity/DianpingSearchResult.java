/*
 * Shows shop search results for the keyword and location passed by the search form, reusing the
 * all-shops tab screen in advanced-search mode. The location string decides which area tree is
 * loaded, and area selections write back into the same filter, so the title keeps showing the
 * keyword and the current area.
 */
package iw.avatar.activity;

import android.os.Bundle;

import iw.avatar.R;
import iw.avatar.model.enums.AdvancedSearchFilter;
import iw.avatar.model.enums.SearchMode;
import iw.avatar.property.NamedValue;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaList;
import iw.avatar.property.area.DistrictItem;
import iw.avatar.property.filter.StepItem;
import iw.avatar.property.filter.StepList;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.ShopSearchTask;

public class DianpingSearchResult extends FrontDianpingTabAll {

	private AdvancedSearchFilter searchCondition;

	@Override
	protected int getLayout() {
		return R.layout.dianping_search_result;
	}

	private void updateTitle() {
		tvTitle.setText("搜索结果:" + searchCondition.keyword + " " + searchCondition.city);
	}

	@Override
	protected final void loadPropertyTree() {
		// There are three cases by location: the current-location label loads the nearby step
		// list, any other non-empty name loads the area tree and filters by the matching district,
		// and an empty name keeps the base behaviour.
		if (searchCondition.city.equals("当前位置")) {
			propertyTree = StepList.getNearbyList();
		} else if (!searchCondition.city.equals("")) {
			propertyTree = (AreaList) PropertyManager.getCurrentProperty(this);
			DistrictItem district = ((AreaList) propertyTree).findDistrict(searchCondition.city);
			searchFilter.categoryFilter = district;
		} else {
			super.loadPropertyTree();
		}
	}

	@Override
	protected final void applySelection(int type, NamedValue result) {
		switch (type) {
		// For the area selection, a step item clears the city, "全部区域" clears it only when a
		// district filter was set, and any other name becomes the city.
		case 100:
			if (result instanceof StepItem) {
				searchCondition.city = "";
			} else {
				if (!result.getName().equals("全部区域")) {
					searchCondition.city = result.getName();
				} else {
					if (searchFilter.categoryFilter != null) {
						searchCondition.city = "";
					}
				}
			}
			updateTitle();
			break;

		default:
			break;

		}
		super.applySelection(type, result);
	}

	@Override
	protected final void selectDefaultArea() {

		String str = "全部区域";
		NamedValue district = null;
		// Looks for the "全部区域" group only when no district filter came from the location;
		// otherwise, or when no such group exists, the base default is used.
		if (searchFilter.categoryFilter == null) {
			int count = propertyTree.countGroups();
			for (int i = 0; i < count; ++i) {
				if (((NamedValue) propertyTree.getGroupItem(i)).getName().equals(str)) {
					district = (NamedValue) propertyTree.getGroupItem(i);
					break;
				}
			}
		}

		if (district != null) {
			applySelection(100, district);
		} else {
			super.selectDefaultArea();
		}

	}

	@Override
	protected final SearchMode getSearchMode() {
		return SearchMode.AdvanceSearch;
	}

	@Override
	public final AsyncTaskBase createTask() {
		return new ShopSearchTask(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.cityMenuEnabled = false;
		// searchCondition and searchFilter refer to the same filter object, which is reset and
		// then filled from the intent before super.onCreate runs.
		this.searchFilter = (AdvancedSearchFilter) SearchMode.AdvanceSearch.getFilter();
		this.searchCondition = (AdvancedSearchFilter) searchFilter;
		this.searchCondition.reset();

		searchCondition.keyword = getIntent().getStringExtra("extra_search_keywords");
		searchCondition.city = getIntent().getStringExtra("extra_search_location");
		this.searchMode = SearchMode.AdvanceSearch;

		loadItems().clear();
		super.onCreate(savedInstanceState);

		updateTitle();
	}
}
