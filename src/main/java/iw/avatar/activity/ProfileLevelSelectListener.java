/*
 * Single-choice handler that stores the MaritalStatus at the chosen index on the editor, so the
 * dialog's items must follow the order of MaritalStatus.getList().
 */
package iw.avatar.activity;

import android.content.DialogInterface;

import iw.avatar.model.enums.MaritalStatus;

final class ProfileLevelSelectListener implements
		android.content.DialogInterface.OnClickListener {

	final EditProfileActivity activity;
	
	 ProfileLevelSelectListener(EditProfileActivity editprofileactivity) {
		activity = editprofileactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int which) {
		activity.status = (MaritalStatus) MaritalStatus.getList().get(which);
	}

}
