/*
 * Uploads the given user profile in a background task with a progress dialog and returns 1 only
 * when the raw response is exactly the string "true", otherwise -1.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiRequests;
import app.avatar.model.UserProfile;

public final class FriendCheckTask extends ActionTask {

    private UserProfile user;

    public FriendCheckTask(BaseActivity context, UserProfile user) {
        super(context);
        this.user = user;
        setShowProgessDialog(true);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String jsonString = ApiRequests.setProfile(mContext, user);
        if (jsonString != null && jsonString.equals("true")) {
            return Integer.valueOf(1);
        } else {
            return Integer.valueOf(-1);
        }
    }

}
