/*
 * Shows the Dianping shop list in SearchMode.All with three filter buttons for area, cuisine and
 * sort order. Each button opens ExpandListChoices, and the pick comes back through
 * onActivityResult as group and child indices. resolveSelection turns those indices into a
 * NamedValue from propertyTree, cuisineList or sortList. applySelection then writes that value
 * into the shared BasicSearchFilter, labels the button and restarts paging. loadFilters fills the
 * three choice sources and picks defaults; it runs from reloadTab, or from onCreate when cached
 * items already exist. The codes 100, 101 and 102 tie together the request code, the chooser list
 * and the filter field.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import iw.avatar.R;
import iw.avatar.util.AppState;
import iw.avatar.model.enums.BasicSearchFilter;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.SearchMode;
import iw.avatar.property.NamedValue;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.PropertyNode;
import iw.avatar.property.area.AreaList;
import iw.avatar.property.filter.CuisineList;
import iw.avatar.property.filter.SortOptionList;
import iw.avatar.property.filter.StepItem;

public class FrontDianpingTabAll extends FrontDianpingTabBase implements
		View.OnClickListener {
	/**
	 * Area choices, set by loadPropertyTree; it is an AreaList when the chosen city differs from
	 * the current one.
	 */
	protected PropertyNode propertyTree;
	private CuisineList cuisineList;
	private SortOptionList sortList;
	/**
	 * Filter object returned by SearchMode.All's getFilter. The area pick is kept in
	 * categoryFilter, the cuisine pick in sortFilter and the sort pick in regionFilter.
	 */
	protected BasicSearchFilter searchFilter;

	private Button areaButton, cuisineButton, sortButton, searchButton;

	@Override
	protected int getLayout() {
		return R.layout.front_dianping_all;
	}

	@Override
	protected SearchMode getSearchMode() {
		return SearchMode.All;
	}

	@Override
	protected final ContentSource getSection() {
		return ContentSource.Dianpin;
	}

	@Override
	protected final void reloadTab() {
		// Filters load first, so the validity check and load in super.reloadTab see the chosen
		// area, cuisine and sort.
		this.loadFilters();
		super.reloadTab();
	}

	@Override
	protected void initElement() {
		super.initElement();

		this.areaButton = (Button) findViewById(R.id.front_dianping_all_area_button);
		this.cuisineButton = (Button) findViewById(R.id.front_dianping_all_cuisine_button);
		this.sortButton = (Button) findViewById(R.id.front_dianping_all_sort_button);

		this.areaButton.setOnClickListener(this);
		this.cuisineButton.setOnClickListener(this);
		this.sortButton.setOnClickListener(this);

		// The search button may be absent from the layout, hence the null check; the other three
		// buttons are used without one.
		this.searchButton = (Button) findViewById(R.id.front_base_shop_header_search_button);
		if (this.searchButton != null) {
			this.searchButton.setOnClickListener(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only OK results from the three filter choosers are handled here; other request codes and
		// cancelled picks go straight to the base. Missing index extras fall back to 0, the first
		// entry.
		if (resultCode == RESULT_OK
				&& (requestCode == 100
						|| requestCode == 101 || requestCode == 102)) {
			int groupIndex = data.getIntExtra("result_extra_group_id", 0);
			int childIndex = data.getIntExtra("result_extra_child_id", 0);
			this.resolveSelection(requestCode, groupIndex, childIndex);
			// The pager is reset before loading, so the list restarts at the first page under the
			// new filter.
			super.pager.reset();
			super.pager.performLoadMore();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == this.areaButton || v == this.cuisineButton
				|| v == this.sortButton) {
			Intent intent = new Intent(this, ExpandListChoices.class);
			int requestCode = 0;

			if (v == this.areaButton) {
				requestCode = 100;
				intent.putExtra("extra_data", this.propertyTree);
				intent.putExtra("extra_title", "选择商区");
				// The current pick is passed under the key extre_selected; for the area it is read
				// from categoryFilter.
				intent.putExtra("extre_selected", this.searchFilter.categoryFilter);
			} else if (v == this.cuisineButton) {
				requestCode = 101;
				intent.putExtra("extra_data", this.cuisineList);
				intent.putExtra("extra_title", "选择菜系");
				// For cuisine the current pick is read from sortFilter, where applySelection
				// stores it.
				intent.putExtra("extre_selected", this.searchFilter.sortFilter);
			} else if (v == this.sortButton) {
				requestCode = 102;
				intent.putExtra("extra_data", this.sortList);
				intent.putExtra("extra_title", "选择排序");
				// For sort order the current pick is read from regionFilter.
				intent.putExtra("extre_selected", this.searchFilter.regionFilter);
			}
			// Makes the base onStart skip loadIfEmpty once, when this activity comes back from the
			// chooser; onActivityResult then reloads if a pick was made.
			super.skipReload = true;
			startActivityForResult(intent, requestCode);
		} else if (v == this.searchButton) {
			Intent intent = new Intent(this, DianpingSearchActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the filter exists before the base setup runs any of this
		// class's overrides.
		this.searchFilter = (BasicSearchFilter) this.getSearchMode()
				.getFilter();
		super.onCreate(savedInstanceState);
		// With cached items, loadIfEmpty never calls reloadTab, so the buttons would stay
		// unlabelled; the filters are loaded here instead.
		if (super.items.size() > 0) {
			this.loadFilters();
		}
	}

	private void loadFilters() {
		// Order matters. propertyTree and sortList must exist before the area default is applied,
		// because a changed area edits sortList. The area step can also reset the sort choice
		// before the sort default is applied.
		this.loadPropertyTree();
		this.sortList = SortOptionList.getInstance();
		this.cuisineList = CuisineList.getInstance();

		this.selectDefaultArea();
		this.selectDefaultSort();
		// Cuisine default: keep the current sortFilter, else the entry named 全部菜系, else the first
		// entry through applyDefault.
		NamedValue defaultSelecttion = this.searchFilter.sortFilter;

		if (defaultSelecttion == null) {
			defaultSelecttion = this.cuisineList.findByName("全部菜系");
		}

		this.applyDefault(101, defaultSelecttion);
	}

	private void selectDefaultSort() {
		NamedValue defaultSelecttion = this.searchFilter.regionFilter;
		if (defaultSelecttion == null) {
			// Falls back to the option named 按星级 when no sort order is stored; if that name is
			// missing too, applyDefault takes entry (0, 0).
			defaultSelecttion = this.sortList.findByName("按星级");
		}
		this.applyDefault(102, defaultSelecttion);
	}

	protected void loadPropertyTree() {
		// When the chosen city matches the current city, the full property tree is used. Otherwise
		// the area list is used, and the stored area is dropped so selectDefaultArea picks a fresh
		// one.
		if (AppState.getCity(this).equals(AppState.getCurrentCity(this))) {
			this.propertyTree = PropertyManager.getCurrentPropertyTree(this);
		} else {
			this.propertyTree = (AreaList) PropertyManager
					.getCurrentProperty(this);
			this.searchFilter.categoryFilter = null;
		}
	}

	protected void selectDefaultArea() {
		NamedValue defaultSelecttion = this.searchFilter.categoryFilter;

		if (defaultSelecttion == null) {
			// Area default order: the stored area, then 步行 10分钟, then 全部区域, then child (0, 0) of
			// the tree.
			defaultSelecttion = this.propertyTree.findByName("步行 10分钟");
			if (defaultSelecttion == null) {
				defaultSelecttion = this.propertyTree.findByName("全部区域");
			}
		}
		this.applyDefault(100, defaultSelecttion);
	}

	// selection codes: 100 = area, 101 = cuisine, 102 = sort order
	private void resolveSelection(int selectionCode, int groupIndex,
			int childIndex) {
		NamedValue selection = null;

		// The chooser's indices are read differently per list: the area tree by group and child,
		// cuisines by group only, sort options by both. An unknown code leaves selection null, and
		// applySelection then does nothing.
		switch (selectionCode) {
		case 100:
			selection = (NamedValue) this.propertyTree.getChildItem(groupIndex,
					childIndex);
			break;
		case 101:
			selection = this.cuisineList.getItem(groupIndex);
			break;
		case 102:
			selection = this.sortList.getItem(groupIndex, childIndex);
			break;
		}

		this.applySelection(selectionCode, selection);
	}

	private void applyDefault(int selectionCode, NamedValue defaultSelection) {
		if (defaultSelection != null) {
			applySelection(selectionCode, defaultSelection);
		} else {
			// When no default is found, the first entry, indices (0, 0), is taken instead.
			resolveSelection(selectionCode, 0, 0);
		}
	}

	protected void applySelection(int selectionCode, NamedValue selection) {
		// A null selection changes nothing. selectionChanged is worked out with equals against the
		// old value, before the field is overwritten.
		boolean selectionChanged = false;
		if (selection != null) {
			switch (selectionCode) {
			case 100:
				selectionChanged = !selection.equals(this.searchFilter.categoryFilter);
				this.areaButton.setText(selection.getName());
				this.searchFilter.categoryFilter = selection;
				break;
			case 101:
				selectionChanged = !selection.equals(this.searchFilter.sortFilter);
				this.cuisineButton.setText(selection.getName());
				this.searchFilter.sortFilter = selection;
				break;
			case 102:
				selectionChanged = !selection.equals(this.searchFilter.regionFilter);
				this.sortButton.setText(selection.getName());
				this.searchFilter.regionFilter = selection;
				break;
			}

			if (selectionChanged) {
				// Only an area change adjusts the sort list. A StepItem area clears sortList. Any
				// other area drops the option 按距离; if the stored sort was the last option
				// (compared by reference), it is cleared first and selectDefaultSort picks 按星级 or
				// entry (0, 0). Code 102 never re-enters this branch, so that call does not
				// recurse.
				if (selectionCode == 100) {
					if (this.searchFilter.categoryFilter instanceof StepItem) {
						this.sortList.clear();
					} else {
						if (this.searchFilter.regionFilter == this.sortList
								.getOptionAt(this.sortList.getSize() - 1)) {
							this.searchFilter.regionFilter = null;
							this.selectDefaultSort();
						}
						this.sortList.removeOption("按距离");
					}
				}
			}
		}
	}
}
