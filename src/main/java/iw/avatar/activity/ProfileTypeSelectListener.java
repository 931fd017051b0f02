/*
 * Single-choice handler that stores the Gender at the chosen index on the editor, so the dialog's
 * items must follow the order of Gender.getAll().
 */
package iw.avatar.activity;

import android.content.DialogInterface;

import iw.avatar.model.enums.Gender;

final class ProfileTypeSelectListener implements
		android.content.DialogInterface.OnClickListener {

	final EditProfileActivity activity;
	
	 ProfileTypeSelectListener(EditProfileActivity editprofileactivity) {
		activity = editprofileactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int which) {
		activity.gender = (Gender) Gender.getAll().get(which);
	}

}
