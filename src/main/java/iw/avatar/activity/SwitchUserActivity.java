/*
 * Lists accounts the user can switch to. onCreate finishes when no profile is stored; otherwise it
 * runs SwitchUserListTask with a message for result code 15 and its success and fail handlers.
 * showUsers takes the task's list, puts the current profile at index 0, and sets it on the list
 * with an invisible footer.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import iw.avatar.R;
import iw.avatar.activity.adapter.ModelListAdapter;
import iw.avatar.task.SwitchUserListTask;
import iw.avatar.util.AppState;
import iw.avatar.widget.LoadMoreFooter;

import java.util.List;

public class SwitchUserActivity extends BaseActivity
		implements
			View.OnClickListener {

	SwitchUserListTask userLoader;
	List users;
	BaseAdapter userAdapter;

	// Shows the loaded accounts with the current profile first
	void showUsers() {
		users = userLoader.getUserList();
		// Inserted into the task's own list, so the current profile is row 0 and each loaded
		// account moves down one row.
		users.add(0, AppState.loadProfile(this));
		userAdapter = new ModelListAdapter(this, users);
		LoadMoreFooter footer = new LoadMoreFooter(this);
		// The footer is added before setAdapter; ListView requires this order on older Android
		// versions.
		listview.addFooterView(footer);
		footer.setVisibility(View.INVISIBLE);
		listview.setAdapter(userAdapter);
	}

	@Override
	protected int getLayout() {
		return R.layout.switch_user_activity;
	}

	@Override
	protected void initElement() {
		super.initElement();

		listview = (ListView) findViewById(R.id.list_view);
		listview.setOnItemClickListener(new UserItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (AppState.loadProfile(this) == null) {
			finish();
		}
		else {
			userLoader = new SwitchUserListTask(this);
			userLoader.addResultMessage(15, "您目前没有重复账户。");
			userLoader.setOnExecuteSuccessHandler(new UserListSuccessHandler(this))
					.setOnExecuteFailHander(new UserListFailHandler(this)).execute();
		}
	}
}
