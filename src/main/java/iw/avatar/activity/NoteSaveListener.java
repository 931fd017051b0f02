/*
 * On the dialog's button, reads the text typed into the given field and passes it, with the
 * activity, to FriendsProfileActivity.sendMessage; an empty field arrives as an empty string.
 */
package iw.avatar.activity;

import android.content.DialogInterface;
import android.widget.EditText;

final class NoteSaveListener implements DialogInterface.OnClickListener
{
	final FriendsProfileActivity activity;
	final EditText editText;

	NoteSaveListener(FriendsProfileActivity activity, EditText editText)
	{
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		FriendsProfileActivity.sendMessage(activity, editText.getText().toString());
	}
}
