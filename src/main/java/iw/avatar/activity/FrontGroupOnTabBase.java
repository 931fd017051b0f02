/*
 * Base for the group-buy tabs; each subclass sets tab before super.onCreate. tab then chooses the
 * GroupOnListTask query, the cache, the log label and the adapter. onStart calls refresh when no
 * items are cached. refresh shows a message and closes the tab if location permission is missing,
 * otherwise it restarts paging; subclasses may override it to add checks.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

import iw.avatar.R;
import iw.avatar.activity.adapter.GroupedShowAdapter;
import iw.avatar.activity.adapter.ShowDistanceAdapter;
import iw.avatar.activity.adapter.ShowListAdapter;
import iw.avatar.util.AppState;
import app.avatar.model.GroupOnItem;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.GroupBuyTab;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.GroupOnListTask;
import iw.avatar.widget.CustomToast;

public abstract class FrontGroupOnTabBase extends FrontBasePageable {
	protected GroupBuyTab tab;

	@Override
	public final AsyncTaskBase createTask() {
		return new GroupOnListTask(this, this.tab);
	}

	@Override
	protected final ContentSource getSection() {
		return ContentSource.GroupOn;
	}

	@Override
	protected final BaseAdapter createAdapter(List items) {
		BaseAdapter adapter = null;
		// Recommend gets a grouped adapter, List a plain list, and Local one that shows distance;
		// a tab value outside these leaves the adapter null.
		switch (this.tab) {
		case Recommend:
			adapter = new GroupedShowAdapter(this, items);
			break;
		case List:
			adapter = new ShowListAdapter(this, items);
			break;
		case Local:
			adapter = new ShowDistanceAdapter(this, items);
			break;
		}

		return adapter;
	}

	@Override
	protected final List loadItems() {
		return AppState.getCacheForGroupBuyTab(this.tab);
	}

	@Override
	protected int getLayout() {
		return R.layout.front_douban_tab;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (items.size() == 0) {
			// Goes through refresh, so a subclass override, such as the list tab's filter check,
			// applies here.
			this.refresh();
		}
	}

	@Override
	protected String getLogData() {
		return "{category: " + this.tab.getLabel() + "}";
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (arg2 < super.items.size()) {
			GroupOnItem item = (GroupOnItem) super.items.get(arg2);
			Intent intent = new Intent(this, SlideGroupOnActivity.class);
			intent.putExtra("extra_maid", item.createKey(this.tab.getCode()));
			intent.putExtra("extra_category", this.tab);
			this.startActivity(intent);
		}
	}

	protected void refresh() {
		if (!this.checkPermission()) {
			CustomToast.makeText(this, R.string.message_no_location_provider).show();
			this.finish();
		} else {
			super.pager.reset();
			super.pager.performLoadMore();
		}
	}
}
