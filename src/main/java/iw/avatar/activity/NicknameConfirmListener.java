/*
 * Confirm handler of the nickname dialog that checks the typed text and, if it passes, writes it
 * both to the name button and to the activity's nickname field.
 */
package iw.avatar.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import iw.avatar.widget.CustomToast;

final class NicknameConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final EditProfileActivity activity;
	final EditText nicknameInput;
	
	 NicknameConfirmListener(EditProfileActivity editprofileactivity, EditText edittext) {

		activity = editprofileactivity;
		nicknameInput = edittext;
	}

	public final void onClick(DialogInterface dialoginterface, int which) {
		String s = nicknameInput.getText().toString();
		// Whitespace-only input is rejected; the length limit uses the untrimmed text, so 10
		// characters pass and 11 give the limit toast, with nothing stored.
		if(s != null && !s.trim().equals("")) {
			if (s.length() > 10) {
				CustomToast.makeText(activity, "昵称最多10个字符").show();
			} else {
			activity.nameButton.setText(s);
			activity.nickname = s;
			}
		} else {
			CustomToast.makeText(activity, "昵称不能为空").show();
		}

	}
}
