/*
 * Forwards a finished callback to the profile editor's handler as message 0 carrying the head
 * image view, so the image update runs on the thread that owns that handler.
 */
package iw.avatar.activity;

import android.os.Message;

import iw.avatar.util.Callback;

final class AvatarChangeListener implements Callback{
	// Fields
	final EditProfileActivity activity;
	
	// Constructors
	AvatarChangeListener(EditProfileActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see iw.avatar.util.Callback#onResult(java.lang.Object)
	 */
	@Override
	public final void onResult(Object target) {
		// The callback's target argument is not used; the message always carries the activity's
		// head image view.
		Message msg = activity.handler.obtainMessage(0,activity.headImage);
		activity.handler.sendMessage(msg);
	}
}
