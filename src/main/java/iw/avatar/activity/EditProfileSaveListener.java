/*
 * Success callback for a profile save that copies the values the edit dialogs left on the activity
 * into the current user. It then shows a confirmation toast and closes the editor with RESULT_OK.
 * It reads only the activity's fields, so those must hold the final edits before the save task
 * reports success.
 */
package iw.avatar.activity;

import android.app.Activity;

import iw.avatar.util.AppState;
import iw.avatar.util.Callback;
import iw.avatar.widget.CustomToast;

final class EditProfileSaveListener implements Callback {

	final EditProfileActivity activity;
	
	 EditProfileSaveListener(EditProfileActivity editprofileactivity) {

		activity = editprofileactivity;
	}

	@Override
	public final void onResult(Object obj) {
		
			AppState.loadProfile(activity).removeCachedImage(activity);
			activity.currentUser.setDisplayName(activity.nickname);
			// A new URL takes priority over a picked bitmap; when both are null the user's image
			// is left as it was.
			if (activity.headUrl != null)
				activity.currentUser.setImageUrl(activity.headUrl);
			else if (activity.headBitmap != null)
				activity.currentUser.setBitmap(activity.headBitmap);
			activity.currentUser.setAge(activity.age);
			activity.currentUser.setZodiac(activity.constellation);
			activity.currentUser.setSex(activity.gender);
			activity.currentUser.setStatus(activity.status);

			CustomToast.makeText(activity, "资料设置成功").show();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
	}
}
