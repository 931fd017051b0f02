/*
 * Fetches one user's statuses up to a given date in a background task and wraps each raw JStatus
 * with that user's profile. It appends the results to the recent list in the app state. The
 * constructor fixes since to null, so only the upper bound varies. Returns 1 on success, -1 when
 * the parser yields null, 15 for an empty list, or the ServerException.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import app.avatar.model.StatusWithProfile;
import app.avatar.model.UserProfile;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.json.JStatus;
import iw.avatar.util.AppState;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the status timeline of a single user.
 */
public final class StatusTimelineTask extends ActionTask {
    public static final Date FAR_FUTURE = new Date(3000, 0, 0);

    private UserProfile user;
    /**
     * Rebuilt on each run; stays null until a run parses a non-null list.
     */
    private List statuses;
    private Date since;
    private Date until;

    public StatusTimelineTask(BaseActivity context, UserProfile user,
            Date until) {
        super(context);
        this.user = user;
        this.since = null;
        this.until = until;
    }

    private Object doRequest() {
        String jsonString = ApiRequests.getUserTimeline(mContext,
                user.getUserId(), since, until);
        try {
            List list = (List) ApiJsonParser.parseResponse(
                    ApiEndpoint.StatusUserTimeline, jsonString);
            if (list == null)
                return -1;
            statuses = new ArrayList();
            for (Iterator i = list.iterator(); i.hasNext();) {
                JStatus jStatus = (JStatus) i.next();
                // Every status is paired with the same user object given to the constructor, not
                // with a profile from the reply.
                StatusWithProfile status = new StatusWithProfile(jStatus, user);
                statuses.add(status);
            }
            // 15 signals that no statuses were returned
            if (statuses.size() == 0)
                return 15;
            AppState.addToRecentList(statuses);
            return 1;
        } catch (ServerException e) {
            return e;
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return doRequest();
    }
}
