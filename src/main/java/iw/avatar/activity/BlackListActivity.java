/*
 * Lists the viewed user's black list by plugging AppState.getSiteList, a BlackListTask with "get"
 * and the user's black-list count into AbsProfileList, under list type 2.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.widget.Button;

import iw.avatar.activity.adapter.ModelListAdapter;
import app.avatar.model.UserProfile;
import iw.avatar.task.ActionTask;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.BlackListTask;
import iw.avatar.util.AppState;

import java.util.List;

public class BlackListActivity extends AbsProfileList {
	/**
	 * The label names the action the button will take: 取消拉黑 when the profile is already listed,
	 * 拉至黑名单 otherwise.
	 */
	static void updateBlackButton(Button button, UserProfile profile) {
		if (profile.isInBlackList()) {
			button.setText("取消拉黑");
		} else {
			button.setText("拉至黑名单");
		}
	}

	@Override
	protected final List getItems() {
		return AppState.getSiteList();
	}

	@Override
	protected final ModelListAdapter createAdapter() {
		return new UserListAdapterFactory(this, this, AppState.getSiteList());
	}

	@Override
	public final ActionTask createRequest() {
		return new BlackListTask(this, "get");
	}

	@Override
	protected final String getEmptyText() {
		return "暂无黑名单";
	}

	@Override
	protected final int getItemCount() {
		return user.getBlackListCount();
	}

	@Override
	public final AsyncTaskBase createTask() {
		return createRequest();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the per-type cache in AbsProfileList uses key 2 from the
		// first onStart on.
		lastListType = 2;
		super.onCreate(savedInstanceState);
		// super.onCreate finishes the activity with user null when no profile is found, so the
		// title is set only when one exists.
		if (user != null) {
			tvTitle.setText(user.getDisplayName() + "的黑名单");
		}
	}
}
