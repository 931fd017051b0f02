/*
 * Fetches a user profile in the background with a progress dialog, and cancelling the dialog
 * finishes the activity. A profile already in AppState is updated in place from the reply's
 * profile object. Otherwise a new UserProfile is parsed and saved.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.util.AppState;
import iw.avatar.c.ServerException;
import app.avatar.model.UserProfile;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.json.JProfile;
import iw.avatar.model.json.JsonMapper;

import org.json.JSONObject;

public final class ProfileTask extends ActionTask {

	private int userId;

	public ProfileTask(BaseActivity context, int userId) {
		super(context);

		this.userId = userId;
		this.setShowProgessDialog(true);
		this.setFinishActivityOnCancel(true);
	}

	private Object loadProfile() {
		String res = ApiRequests.getProfile(mContext, userId);

		UserProfile user = AppState.findProfileById(userId);

		Object errorCode = null;

		// The inner catch keeps a ServerException as the result. The outer one turns any other
		// failure, such as a JSONException from malformed text, into -1.
		try {
			try {
				if (user != null) {
					JSONObject json = new JSONObject(res).getJSONObject("profile");
					JProfile profile = (JProfile) JsonMapper.fromJson(JProfile.class, json);
					user.setProfile(profile);
				} else {
					UserProfile profile = (UserProfile) ApiJsonParser
							.parseResponse(ApiEndpoint.GetProfile, res);
					AppState.saveProfile(profile);
				}

				errorCode = 1;
			} catch (ServerException e) {
				errorCode = e;
			}
		} catch (Exception e) {
			errorCode = -1;
		}

		return errorCode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadProfile();
	}

}
