/*
 * Fetches the user's blacklist, or adds or removes one profile from it, depending on the action
 * string. The 'get' action downloads and parses the list, saves each profile into the app state,
 * and returns the result of appending the list uniquely to a cached list. Any other action sends
 * the action with the profile id. On a true reply it flips that profile's blacklist flag and
 * adjusts the own profile's blacklist count.
 */
package iw.avatar.task;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import app.avatar.model.ExtendedProfile;
import app.avatar.model.UserProfile;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;

import java.util.Iterator;
import java.util.List;

public final class BlackListTask extends ActionTask {

    private String action;
    /**
     * Holds the target profile id; the two-argument constructor passes 0, which the 'get' path
     * never reads.
     */
    private int mode = 0;

    public BlackListTask(Context context, String action) {
        this(context, action, 0);
    }

    public BlackListTask(Context context, String action, int profileId) {
        super(context);
        this.action = action;
        this.mode = profileId;
        setShowProgessDialog(true);
    }

    private Object doRequest() {
        boolean getOverview = false;
        String jsonString;
        if ("get".equals(action)) {
            getOverview = true;
            jsonString = ApiRequests.getBlackList(mContext);
        } else {
            jsonString = ApiRequests
                    .addRemoveBlackList(mContext, mode, action);
        }
        try {
            if (getOverview) {
                List topBlackList = (List) ApiJsonParser.parseResponse(
                        ApiEndpoint.GetBlackList, jsonString);
                // Each profile is saved in the iterator's update clause; the loop body is empty.
                for (Iterator it = topBlackList.iterator(); it.hasNext(); AppState
                        .saveProfile((ExtendedProfile) it.next()))
                    ;
                return AppState.getSiteList().appendUnique(topBlackList);
            }
            boolean succeeded = ApiJsonParser.parseBoolean(
                    ApiEndpoint.AddRemoveBlackList, jsonString);
            if (succeeded) {
                UserProfile profile = AppState.findProfileById(mode);
                profile.toggleBlackList();
                // Only "enlist" increments the own count; every other non-get action decrements
                // it.
                if (action.equals("enlist")) {
                    UserProfile userProfile = AppState.loadProfile(mContext);
                    userProfile.incrementBlackListCount();
                } else {
                    UserProfile userProfile = AppState.loadProfile(mContext);
                    userProfile.decrementBlackListCount();
                }
                return 1;
            }
            // -1 means the server answered false, as distinct from a returned ServerException.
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
