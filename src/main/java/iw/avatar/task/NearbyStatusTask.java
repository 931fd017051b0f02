/*
 * Fetches one of three status lists for a date range in a background task and appends the parsed
 * statuses to the matching cached list. The mode picks both the request (nearby, local nearby or
 * friends timeline) and the target list. All three replies are parsed with the same StatusNearby
 * endpoint. Returns 1 when statuses were added, 15 when the reply held none, or the
 * ServerException.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;

import java.util.Date;
import java.util.List;

public final class NearbyStatusTask extends ActionTask {
    public static final Date FAR_FUTURE = new Date(3000, 0, 0);

    // 0, 1 or 2: selects which status list is requested and filled
    private int mode;
    /**
     * Bounds of the requested time range, passed unchanged to whichever request the mode selects.
     */
    private Date from, to;

    public NearbyStatusTask(BaseActivity context, Date from, Date to, int mode) {
        super(context);
        this.from = from;
        this.to = to;
        this.mode = mode;
    }

    private Object doRequest() {
        String jsonString = null;
        switch (mode) {
        case 0:
            jsonString = ApiRequests.getNearbyStatuses(mContext, from, to);
            break;
        case 1:
            jsonString = ApiRequests.getLocalNearbyStatuses(mContext, from, to);
            break;
        case 2:
            jsonString = ApiRequests.getFriendsTimeline(mContext, from, to);
            break;
        }
        try {
            List statuses = (List) ApiJsonParser.parseResponse(
                    ApiEndpoint.StatusNearby, jsonString);
            // An empty list returns 15 before any cached list is touched.
            if (statuses.size() == 0)
                return 15;

            switch (mode) {
            case 0:
                AppState.addToTimeList(statuses);
                break;
            case 1:
                AppState.addToDateList(statuses);
                break;
            case 2:
                AppState.addToSiteList(statuses);
                break;
            }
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
