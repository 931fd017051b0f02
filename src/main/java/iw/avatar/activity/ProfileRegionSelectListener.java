/*
 * Single-choice handler that stores the Zodiac at the chosen index on the editor, so the dialog's
 * items must follow the order of Zodiac.getList().
 */
package iw.avatar.activity;

import android.content.DialogInterface;

import iw.avatar.model.enums.Zodiac;

final class ProfileRegionSelectListener implements
		android.content.DialogInterface.OnClickListener {

	final EditProfileActivity activity;
	
	 ProfileRegionSelectListener(EditProfileActivity editprofileactivity) {
		activity = editprofileactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int which) {
		activity.constellation = (Zodiac) Zodiac.getList().get(which);
	}

}
