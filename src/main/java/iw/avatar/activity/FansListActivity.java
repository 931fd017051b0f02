/*
 * Lists the followers of a user: the items and the adapter share AppState's time list, the
 * expected count comes from the user's followed count, and FollowListTask with list type 0 loads
 * the data.
 */
package iw.avatar.activity;

import android.os.Bundle;

import java.util.List;

import iw.avatar.activity.adapter.FollowListAdapter;
import iw.avatar.activity.adapter.ModelListAdapter;
import iw.avatar.task.ActionTask;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.FollowListTask;
import iw.avatar.util.AppState;

public class FansListActivity extends AbsProfileList {

	@Override
	protected final List getItems() {
		return AppState.getTimeList();
	}

	@Override
	protected final String getEmptyText() {
		return "暂无粉丝";
	}

	@Override
	protected final int getItemCount() {
		return this.user.getFollowedCount();
	}

	@Override
	protected final ModelListAdapter createAdapter() {
		return new FollowListAdapter(this, AppState.getTimeList());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so it already holds 0 while the base class creates the
		// screen.
		this.lastListType = 0;
		super.onCreate(savedInstanceState);
		// The title names the user only when one is available.
		if (this.user != null) {
			this.tvTitle.setText(this.user.getDisplayName() + "的粉丝");
		}
	}

	@Override
	public final ActionTask createRequest() {
		return new FollowListTask(this, this.userId, 0);
	}

	@Override
	public final AsyncTaskBase createTask() {
		return this.createRequest();
	}
}
