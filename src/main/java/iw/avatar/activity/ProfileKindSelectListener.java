/*
 * Single-choice handler that stores the AgeRange at the chosen index on the editor, so the
 * dialog's items must follow the order of AgeRange.getList().
 */
package iw.avatar.activity;

import android.content.DialogInterface;

import iw.avatar.model.enums.AgeRange;

final class ProfileKindSelectListener implements
		android.content.DialogInterface.OnClickListener {

	final EditProfileActivity activity;
	
	 ProfileKindSelectListener(EditProfileActivity editprofileactivity) {
		activity = editprofileactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int which) {
		activity.age = (AgeRange) AgeRange.getList().get(which);
	}

}
