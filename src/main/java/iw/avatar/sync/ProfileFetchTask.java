package iw.avatar.sync;

import android.content.Context;

import app.avatar.model.UserProfile;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.property.PropertyManager;
import iw.avatar.util.AppState;

/**
 * Logs in: the server knows the device by its key and answers with the own profile, which is
 * stored as raw JSON and kept as the current profile.
 */
public final class ProfileFetchTask extends BaseTask {

	private Context context;

	public ProfileFetchTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		String jsonString = ApiRequests.getOwnProfile(context);
		try {
			UserProfile profile = (UserProfile) ApiJsonParser.parseResponse(
					ApiEndpoint.GetProfile, jsonString);
			if (profile != null) {
				PropertyManager.putString2(context, "pre_key_my_profile", jsonString);
				AppState.setMyProfile(profile);
				if (onSuccessCallback != null)
					onSuccessCallback.onResult(profile);
			}
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
	}
}
