/*
 * Once a task reports success, only the blacklist button of the friend profile screen is redrawn;
 * the result object is ignored.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class FriendsProfileReloadCallback implements Callback
{
	final FriendsProfileActivity activity;

	FriendsProfileReloadCallback(FriendsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result)
	{
		activity.refreshBlacklistButton();
	}
}
