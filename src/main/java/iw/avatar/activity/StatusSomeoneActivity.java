/*
 * Shows one user's status feed as a paged list with a long-press menu. onCreate reads the user id
 * from the intent and looks up the profile, finishing if there is none. It then binds the shared
 * notify list from AppState to a CommentListAdapter and a LoadMoreController, and hands the click,
 * long-click and empty-task handlers this activity. onStart decides whether to reload, using the
 * static lastUserId shared by every instance. The context menu acts on the status at
 * selectedPosition, offering deletion for the viewer's own status and the user detail view
 * otherwise.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import iw.avatar.R;
import iw.avatar.activity.adapter.CommentListAdapter;
import app.avatar.model.StatusWithProfile;
import app.avatar.model.UserProfile;
import iw.avatar.task.ActionTask;
import iw.avatar.task.DeleteStatusTask;
import iw.avatar.task.StatusTimelineTask;
import iw.avatar.util.AppState;
import iw.avatar.widget.LoadMoreController;

import java.util.Date;
import java.util.List;

/**
 * 类说明：某个用户的动态
 */
public class StatusSomeoneActivity extends BaseActivity {

	private int userId;
	/**
	 * Static, so it outlives this instance; onStart compares it with userId to tell a new user
	 * from a return to the same feed.
	 */
	private static int lastUserId;
	UserProfile user;

	/**
	 * Same list object as AppState.getNotifyList(), shared by the adapter and the refresher, so
	 * loads, clears and deletes are seen by all three.
	 */
	List statuses;
	BaseAdapter adapter;
	LoadMoreController refresher;
	/**
	 * Index into statuses that the context menu acts on; onCreateContextMenu shows nothing when it
	 * is out of range.
	 */
	int selectedPosition;

	// Time of the last loaded status, or the default start date when none is loaded
	Date getLastStatusDate() {
		// The last loaded status's time is the paging cursor for the next page; an empty list
		// falls back to StatusTimelineTask.FAR_FUTURE.
		return statuses.size() > 0
				? ((StatusWithProfile) statuses.get(statuses.size() - 1)).getCreateTime()
				: StatusTimelineTask.FAR_FUTURE;
	}

	@Override
	protected int getLayout() {
		return R.layout.status_someone_activity;
	}

	@Override
	protected void initElement() {
		super.initElement();
		listview = (ListView) findViewById(R.id.list_view);
	}

	@Override
	public void onAttachedToWindow() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		// Id 10 is only added in onCreateContextMenu for the viewer's own status; the task deletes
		// that status by id, and on success SomeoneRefreshListener runs.
		case 10:
			ActionTask task = new DeleteStatusTask(this,
					((StatusWithProfile) statuses.get(selectedPosition)).getId());
			task.setOnExecuteSuccessHandler(new SomeoneRefreshListener(this));
			// Result code 1 maps to the success toast and -1 to the failure toast.
			task.addResultMessage(1, "删除成功");
			task.addResultMessage(-1, "删除失败，请稍候重试");
			task.execute();
			handled = true;
			break;
		case 11:
			// Id 11 reuses the list's own item-click handling for the selected row, with no view
			// and id 0.
			listview.performItemClick(null, selectedPosition, 0L);
			handled = true;
			break;
		default:
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra gives 0, which still goes through the profile lookup below.
		userId = getIntent().getIntExtra("extra_user_id", 0);
		user = AppState.findProfileById(userId);
		// Return at once when there is no profile; every later step and onStart read user.
		if (user == null) {
			finish();
			return;
		}

		tvTitle.setText(user.getDisplayName() + "的动态");
		statuses = AppState.getNotifyList();
		adapter = new CommentListAdapter(this, statuses, true);
		adapter.registerDataSetObserver(new SomeoneDataObserver(this));
		refresher = new LoadMoreController(listview, adapter, statuses);
		refresher.setAdapterFactory(new SomeoneEmptyTaskFactory(this));
		refresher.setItemClickListener(new SomeoneItemClickListener(this));
		refresher.setItemLongClickListener(
				new SomeoneItemLongClickListener(this));
		registerForContextMenu(listview);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		if (selectedPosition < 0 || selectedPosition >= statuses.size()) {
			return;
		}
		menu.setHeaderTitle("操作");
		menu.setHeaderIcon(getResources().getDrawable(R.drawable.ic_dialog_menu_generic));

		if (((StatusWithProfile) statuses.get(selectedPosition)).getProfile()
				.isSelf(this)) {
			menu.add(0, 10, 0, "删除动态");
		}
		else {
			menu.add(0, 11, 0, "查看用户详情");
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	protected void onDestroy() {
		dismissTextPopup();
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		adapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	protected void onStart() {
		// Loads only when the user has feeds and either differs from the last one shown or nothing
		// is loaded. Example: going from user 5 to user 7 with 7 having 3 feeds clears and
		// reloads, while returning to user 7 with statuses loaded skips loading.
		if ((lastUserId != userId || statuses.size() == 0)
				&& user.getFeedCount() > 0) {
			// Rows from the previous user are cleared first so the new page is not appended after
			// them.
			if (adapter.getCount() > 0) {
				refresher.clear();
			}
			refresher.performLoadMore();
		}
		// Recorded even when no load ran, so the next start compares against this user.
		lastUserId = userId;
		super.onStart();
	}
}
