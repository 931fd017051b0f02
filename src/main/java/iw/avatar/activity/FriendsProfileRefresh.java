/*
 * Re-reads the stored profile for the activity's userId into the activity, then redraws the screen
 * from it.
 */
package iw.avatar.activity;

import iw.avatar.util.AppState;
import iw.avatar.util.Callback;

final class FriendsProfileRefresh implements Callback
{
	final FriendsProfileActivity activity;

	FriendsProfileRefresh(FriendsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result)
	{
		activity.profile = AppState.findProfileById(activity.userId);
		activity.refreshProfile();
	}
}
