/*
 * Redraws the friend profile screen from its current fields once a task reports success; the
 * result value is not read.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class FriendsProfileUpdateCallback implements Callback
{
	final FriendsProfileActivity activity;

	FriendsProfileUpdateCallback(FriendsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result)
	{
		activity.refreshProfile();
	}
}
