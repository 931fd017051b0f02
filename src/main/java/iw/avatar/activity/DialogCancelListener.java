/*
 * Dialog button that calls FriendsProfileActivity.toggleBlacklist when pressed; the dialog and
 * button index are ignored.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{
	final FriendsProfileActivity activity;

	DialogCancelListener(FriendsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.toggleBlacklist();
	}
}
