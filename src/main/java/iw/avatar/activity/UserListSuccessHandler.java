/*
 * Asks SwitchUserActivity to show its users once a task reports success; the result is ignored.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class UserListSuccessHandler implements Callback {

	final SwitchUserActivity activity;

	UserListSuccessHandler(SwitchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		activity.showUsers();
	}
}
