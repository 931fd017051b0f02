/*
 * Switches the session to another stored user account in a background task with a progress dialog,
 * and registers a success message for 1. After the server confirms, it blanks the saved profile
 * and qq keys, empties the message database and resets the cached lists. It then fetches the own
 * profile, saves its raw JSON and sets it as the current profile. Returns 1 only if both steps
 * succeed, -1 otherwise, or the ServerException.
 */
package iw.avatar.task;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.database.MessageDao;
import app.avatar.model.UserProfile;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.property.PropertyManager;
import iw.avatar.util.AppState;

public final class SwitchUserTask extends ActionTask {

    /**
     * Position of the account to switch to, sent unchanged to the server.
     */
    private int userIndex;

    public SwitchUserTask(Context context, int userIndex) {
        super(context);
        this.userIndex = userIndex;
        setShowProgessDialog(true);
        addResultMessage(Integer.valueOf(1), "账户切换成功");
    }

    private Object doRequest() {
        String jsonString = ApiRequests.switchUser(mContext, this.userIndex);
        try {
            boolean switched = ((Boolean) ApiJsonParser.parseResponse(
                    ApiEndpoint.SwitchUser, jsonString)).booleanValue();
            if (switched) {
                // clear the previous user's stored data before loading the new profile
                PropertyManager.putEmptyString(mContext, "pre_key_my_profile");
                PropertyManager.putEmptyString(mContext, "pre_key_qq_name");
                PropertyManager.putEmptyString(mContext, "pre_key_qq_token");
                PropertyManager.putEmptyString(mContext, "pre_key_qq_token_secket");
                MessageDao.getInstance(mContext).deleteAll();
                AppState.resetLists();
                jsonString = ApiRequests.getOwnProfile(mContext);
                UserProfile profile = (UserProfile) ApiJsonParser
                        .parseResponse(ApiEndpoint.GetProfile, jsonString);
                // A null profile at this point returns -1 with the local data already cleared.
                if (profile != null) {
                    PropertyManager.putString2(mContext,
                            "pre_key_my_profile", jsonString);
                    AppState.setMyProfile(profile);
                    return 1;
                }
            }
            return -1;
        } catch (ServerException e) {
            return e;
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return doRequest();
    }
}
