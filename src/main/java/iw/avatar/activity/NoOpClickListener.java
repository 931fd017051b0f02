/*
 * A dialog button listener that does nothing on click, so pressing the button has no effect beyond
 * what the dialog itself does.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	// Fields
	final  EditProfileActivity activity;
	
	// Constructors
	NoOpClickListener(EditProfileActivity activity){
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog,int which) {
		// intentionally does nothing
	}
}
