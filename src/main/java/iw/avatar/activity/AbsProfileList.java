/*
 * Base for screens that list profiles tied to one user. onCreate reads the user id from the intent
 * and resolves the profile through AppState, finishing if none is found; otherwise it wires the
 * subclass adapter and item list into a LoadMoreController. onStart decides whether to reload,
 * using a static map that remembers which user was last fetched for each list type. Subclasses set
 * lastListType, the key into that map, before super.onCreate.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import iw.avatar.R;
import iw.avatar.activity.adapter.ModelListAdapter;
import app.avatar.model.UserProfile;
import iw.avatar.task.ActionTask;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.util.AppState;
import iw.avatar.widget.AdapterFactory;
import iw.avatar.widget.LoadMoreController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsProfileList extends BaseActivity implements
		AdapterFactory {
	/**
	 * Shared by every instance: maps a list type to the user id last loaded for it, with both
	 * stored as boxed ints.
	 */
	private static Map lastFetchedUserIds = new HashMap();

	/**
	 * 当前浏览的用户ID
	 */
	protected int userId;

	/**
	 * 当前浏览的用户资料
	 */
	protected UserProfile user;

	/**
	 * 数据适配器
	 */
	BaseAdapter adapter;

	/**
	 * 列表自动加载器
	 */
	LoadMoreController listLoader;

	/**
	 * 列表类型
	 */
	protected int lastListType;

	abstract protected List getItems();

	abstract protected ModelListAdapter createAdapter();

	abstract public ActionTask createRequest();

	abstract protected String getEmptyText();

	abstract protected int getItemCount();

	@Override
	public AsyncTaskBase createTask() {
		return createRequest();
	}

	@Override
	protected int getLayout() {
		return R.layout.profile_list;
	}

	@Override
	protected void initElement() {
		super.initElement();

		listview = (ListView) findViewById(R.id.base_listview);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// A missing extra gives 0, which is still passed to findProfileById; a null result ends
		// the activity below.
		userId = getIntent().getIntExtra("extra_user_id", 0);
		user = AppState.findProfileById(userId);
		if (user == null) {
			this.finish();
		} else {
			if (user != null) {
				adapter = createAdapter();
				adapter.registerDataSetObserver(new ProfileListObserver(this));
				listLoader = new LoadMoreController(listview, adapter,
						getItems());
				listLoader.setAdapterFactory(this);
				listLoader.setItemClickListener(new ProfileItemClickListener(
						this));
			}
		}
	}

	@Override
	protected void onDestroy() {
		dismissTextPopup();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Reloads when this list type has no record, the record belongs to another user, or the
		// list is empty. Example: opening type 2 for user 5 after user 7 finds 7, so it clears and
		// reloads; reopening it for user 5 with items present skips the load.
		if (lastFetchedUserIds.get(lastListType) == null
				|| userId != (Integer) lastFetchedUserIds.get(lastListType)
				|| getItems().size() == 0) {
			if (user != null) {
				if (adapter.getCount() > 0) {
					listLoader.clear();
				}
				// A load is requested only when the subclass reports a positive count, so a user
				// with zero entries gets no request.
				if (getItemCount() > 0) {
					listLoader.performLoadMore();
				}
			}
		}
		adapter.notifyDataSetChanged();
		// Recorded after every start, so the next onStart for this type compares against the
		// current user.
		lastFetchedUserIds.put(lastListType, userId);
	}
}
