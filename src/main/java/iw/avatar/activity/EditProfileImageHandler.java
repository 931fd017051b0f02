/*
 * Handler that receives an ImageView in a message, stores it on the profile editor and fills it
 * with the current user's avatar bitmap.
 */
package iw.avatar.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

final class EditProfileImageHandler extends Handler {

	final EditProfileActivity activity;
	
	 EditProfileImageHandler(EditProfileActivity editprofileactivity) {
		activity = editprofileactivity;
	}

	public final void handleMessage(Message message) {
		// The message object must be an ImageView or null; a null still overwrites the activity's
		// field and then skips the drawing.
		activity.headImage = (ImageView) message.obj;
		if (activity.headImage != null) {
			activity.headImage.setImageBitmap(activity.currentUser.getAvatarBitmap(activity));
			activity.headImage.setVisibility(View.VISIBLE);
			activity.headImage.postInvalidate();
		}
	}

}
