/*
 * Lists Douban items for one VenueType, read from the extra_category extra that FrontDoubanTabHost
 * sets per tab. The category selects the CityActivityTask query, the cache list and the log data.
 * onStart starts paging from the first page when the list is empty, or shows a message and closes
 * when location permission is missing. Tapping an item opens SlideDoubanActivity with a key built
 * from the category code.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

import iw.avatar.R;
import iw.avatar.activity.adapter.InfoListAdapter;
import iw.avatar.util.AppState;
import app.avatar.model.DoubanItem;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.VenueType;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.CityActivityTask;
import iw.avatar.widget.CustomToast;

public class FrontDoubanTabActivity extends FrontBasePageable {
	private VenueType category;

	@Override
	public final AsyncTaskBase createTask() {
		return new CityActivityTask(this, this.category);
	}

	@Override
	protected final ContentSource getSection() {
		return ContentSource.Douban;
	}

	@Override
	protected final BaseAdapter createAdapter(List items) {
		return new InfoListAdapter(this, items);
	}

	@Override
	protected final List loadItems() {
		return AppState.getCacheForVenueType(this.category);
	}

	@Override
	protected int getLayout() {
		return R.layout.front_douban_tab;
	}

	@Override
	protected String getLogData() {
		// Gives log data such as {category: <label>} for the current category.
		return "{category: " + this.category.getLabel() + "}";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, because createTask and loadItems depend on it.
		this.category = (VenueType) this.getIntent()
				.getSerializableExtra("extra_category");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (items.size() == 0) {
			if (!this.checkPermission()) {
				CustomToast.makeText(this, R.string.message_no_location_provider)
						.show();
				this.finish();
			} else {
				super.pager.reset();
				super.pager.performLoadMore();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (arg2 < super.items.size()) {
			DoubanItem item = (DoubanItem) super.items.get(arg2);
			Intent intent = new Intent(this, SlideDoubanActivity.class);
			intent.putExtra("extra_maid", item.createKey(this.category.getCode()));
			intent.putExtra("extra_category", this.category);
			this.startActivity(intent);
		}
	}
}
