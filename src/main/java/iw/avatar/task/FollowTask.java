/*
 * Follows or unfollows a user in the background, then updates the UI and local counters on the
 * main thread. The constructor picks the direction from the current relation: unfollow when the
 * relation is IFollowHim or MutualFollow, follow otherwise. doInBackground returns 1 or -1.
 * onPostExecute turns that into a toast, a checkbox change, follow-count updates on both profiles,
 * a relation change and a call to the success or fail handler.
 */
package iw.avatar.task;

import android.content.Context;
import android.widget.CheckBox;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import app.avatar.model.UserProfile;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.enums.FollowRelation;
import iw.avatar.widget.CustomToast;

public final class FollowTask extends AsyncTaskBase {

	private UserProfile user;
	private CheckBox followCheckBox;
	/**
	 * True means a follow request and false an unfollow. It is fixed at construction, so the toast
	 * and counters match the request that was sent.
	 */
	private boolean addFollow = false;

	public FollowTask(Context context, UserProfile user, CheckBox followCheckBox) {
		super(context);
		this.user = user;
		this.setShowProgessDialog(true);
		this.followCheckBox = followCheckBox;

		if (user.getRelation() == FollowRelation.IFollowHim
				|| user.getRelation() == FollowRelation.MutualFollow) {
			addFollow = false;
		} else {
			addFollow = true;
		}
	}

	private Integer followInBackground() {

		if (addFollow) {
			String followrs = ApiRequests.createFriendship(mContext, user.getUserId());
			try {
				boolean bl = (Boolean) ApiJsonParser.parseResponse(ApiEndpoint.FriendShipCreate, followrs);
				// A false reply falls through to the final -1, and any parse exception also gives
				// -1.
				if (bl)
					return 1;
			} catch (Exception e) {
				return -1;
			}
		} else {
			String followrs = ApiRequests.destroyFriendship(mContext, user.getUserId());
			try {
				boolean bl = (Boolean) ApiJsonParser.parseResponse(ApiEndpoint.FriendShipDestroy, followrs);
				if (bl) {
					return 1;
				}
			} catch (Exception e) {
				return -1;
			}
		}

		return -1;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return followInBackground();
	}

	private void showFollowToast(boolean addFollow, boolean isSuccess) {
		if (isSuccess) {
			if (addFollow) {
				CustomToast.makeText(mContext, "添加关注成功").show();
			} else {
				CustomToast.makeText(mContext, "取消关注成功").show();
			}
		} else {
			if (addFollow) {
				CustomToast.makeText(mContext, "添加关注失败").show();
			} else {
				CustomToast.makeText(mContext, "取消关注失败").show();
			}
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		final Integer code = (Integer) result;
		super.onPostExecute(code);

		if (code.equals(1)) {

			showFollowToast(this.addFollow, true);

			// The checkbox is optional; a null box skips only the text and checked-state change.
			if (followCheckBox != null) {
				if (!this.addFollow) {
					followCheckBox.setText("加关注");
					followCheckBox.setChecked(true);
				} else {
					followCheckBox.setText("取消关注");
					followCheckBox.setChecked(false);
				}
			}

			// Update the follow counts of the user and of my own profile.
			boolean increment = addFollow;
			// Both counters move by one in the request's direction. A follow increments the
			// target's followed count and the own profile's follow count, and an unfollow
			// decrements both.
			UserProfile my = AppState.loadProfile(mContext);
			if (increment) {
				user.incrementFollowedCount();
				my.incrementFollowCount();
			} else {
				user.decrementFollowedCount();
				my.decrementFollowCount();
			}

			user.cycleRelation();

			// The success handler always gets 0, while the fail handler gets the task's code,
			// which is -1.
			if (this.successHandler != null)
				this.successHandler.onResult(0);

		} else {

			showFollowToast(this.addFollow, false);

			if (this.failHandler != null)
				this.failHandler.onResult(code);
		}
	}
}
