/*
 * Dialog click handler for the profile editor whose onClick takes no action, so this button has no
 * effect beyond the dialog's own handling.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

final class CancelClickListener implements
		android.content.DialogInterface.OnClickListener {

	final EditProfileActivity activity;
	
	 CancelClickListener(EditProfileActivity editprofileactivity) {
		activity = editprofileactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int which) {
	}

}
