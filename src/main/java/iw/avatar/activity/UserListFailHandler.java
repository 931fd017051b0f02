/*
 * Closes the user-switching screen when called; UserItemClickListener registers it for a
 * successful switch.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class UserListFailHandler implements Callback {

	final SwitchUserActivity activity;

	UserListFailHandler(SwitchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		activity.finish();
	}
}
