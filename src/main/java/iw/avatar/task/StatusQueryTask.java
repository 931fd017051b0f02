/*
 * Loads a single status by id in a background task with a progress dialog. It keeps the status in
 * a field and adds it to the favorites list in the app state. Returns 1, or the AvatarException
 * raised while parsing.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.AvatarException;
import app.avatar.model.StatusWithProfile;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;

public final class StatusQueryTask extends ActionTask {

    private String statusId;
    /**
     * Set only after a successful parse.
     */
    private StatusWithProfile status;

    public StatusQueryTask(BaseActivity context, String statusId) {
        super(context);
        setShowProgessDialog(true);
        this.statusId = statusId;
    }

    private Object doRequest() {
        String jsonString = ApiRequests.queryStatus(mContext, statusId);
        try {
            status = (StatusWithProfile) ApiJsonParser.parseResponse(
                    ApiEndpoint.QueryStatus, jsonString);
            AppState.addToFavorites(status);
            return 1;
        } catch (AvatarException e) {
            return e;
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return doRequest();
    }
}
