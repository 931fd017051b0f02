/*
 * Common base for Dianping shop tabs; each subclass supplies a SearchMode. That mode picks the
 * LocalShopTask query, the cached item list and the filter checked before loading. onStart loads
 * only when the list is empty: if the city's areas are unset it first fetches them with
 * CityAreaTask, otherwise it calls reloadTab. reloadTab checks location permission and filter
 * validity before paging. skipReload lets a subclass suppress that load for one onStart.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

import iw.avatar.R;
import iw.avatar.activity.adapter.RatingListAdapter;
import iw.avatar.util.AppState;
import app.avatar.model.DianpinActivityItem;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.SearchMode;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.CityAreaTask;
import iw.avatar.task.LocalShopTask;
import iw.avatar.widget.CustomToast;

/**
 * 大众点评的Tab基类
 * 
 * 
 */
public abstract class FrontDianpingTabBase extends FrontBasePageable {
	/**
	 * Copied from getSearchMode in onCreate before super.onCreate, since createTask and loadItems
	 * read it.
	 */
	protected iw.avatar.model.enums.SearchMode searchMode;
	/**
	 * Set by a subclass before it launches another activity; onStart then clears it instead of
	 * loading.
	 */
	protected boolean skipReload = false;

	@Override
	public AsyncTaskBase createTask() {
		return new LocalShopTask(this, this.searchMode);
	}

	@Override
	protected ContentSource getSection() {
		return ContentSource.Dianpin;
	}

	@Override
	protected final BaseAdapter createAdapter(List items) {
		return new RatingListAdapter(this, items);
	}

	@Override
	protected final List loadItems() {
		return AppState.getCacheForSearchMode(this.searchMode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.searchMode = this.getSearchMode();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (this.skipReload) {
			this.skipReload = false;
		} else {
			loadIfEmpty();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The city switch (request 10) returns after onStart; the search it reset is loaded
		// again here for the new city.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			loadIfEmpty();
		}
	}

	private void loadIfEmpty() {
		if (super.items.size() == 0) {
			if (super.pager != null) {
				// Clears paging state before the fresh load so paging starts from the first page.
				super.pager.clear();
			}
			final AreaSelection city = AppState.getCity(this);
			// When the city has no areas yet, loading is handed to CityAreaTask and its handlers;
			// otherwise the tab reloads at once.
			if (city.isAreaUnset()) {
				CityAreaTask task = new CityAreaTask(this, city.getName());
				task.setOnExecuteFailHander(new DianpingAreaFailHandler(this));
				task.setOnExecuteSuccessHandler(new DianpingAreaSuccessHandler(this));
				task.execute();
			} else {
				reloadTab();
			}
		}
	}

	/**
	 * 应当在所需要的课查询的信息都就绪之后调用
	 */
	protected void reloadTab() {
		// Without location permission the tab shows a message and closes instead of loading.
		if (!this.checkPermission()) {
			CustomToast.makeText(this, R.string.message_no_location_provider).show();
			this.finish();
		} else {
			if (this.searchMode.getFilter().isValid(this)
					&& super.pager != null) {
				super.pager.performLoadMore();
			}
		}
	}

	protected abstract SearchMode getSearchMode();

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Positions at or past items.size() are ignored.
		if (arg2 < super.items.size()) {
			DianpinActivityItem item = (DianpinActivityItem) super.items
					.get(arg2);
			Intent intent = new Intent(this, SlideDianpinActivity.class);
			intent.putExtra("extra_maid", item.createKey(this.searchMode.getCode()));
			intent.putExtra("extra_category", this.searchMode);
			this.startActivity(intent);
		}
	}
}
