package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

import app.avatar.model.UserProfile;
import iw.avatar.task.SwitchUserTask;

final class UserItemClickListener implements AdapterView.OnItemClickListener {

	final SwitchUserActivity activity;

	UserItemClickListener(SwitchUserActivity activity) {
		this.activity = activity;
	}

	/**
	 * Switches to the tapped account; the screen closes once the server confirms, so the profile
	 * tab shows the new account.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < activity.users.size()) {
			UserProfile user = (UserProfile) activity.users.get(position);
			SwitchUserTask task = new SwitchUserTask(activity, user.getUserId());
			task.setOnExecuteSuccessHandler(new UserListFailHandler(activity));
			task.execute(new Void[0]);
		}
	}
}
