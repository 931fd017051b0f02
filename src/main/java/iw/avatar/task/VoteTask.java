/*
 * Adds or withdraws the user's favor on an activity item in a background task with a progress
 * dialog and a custom loading message. The constructor picks the action from the item's current
 * state. doRequest sends that action with the item's id, site and title. On a true reply it
 * toggles the item's local favor flag and returns 1; otherwise it returns -1 or the
 * ServerException.
 */
package iw.avatar.task;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import app.avatar.model.ActivityItem;
import iw.avatar.model.json.ApiJsonParser;

public final class VoteTask extends ActionTask {

    private ActivityItem vote;
    private int action;

    public VoteTask(Context context, ActivityItem vote) {
        super(context);
        initDefaults();
        this.vote = vote;
        // -1 withdraws an existing favor, 1 adds one
        if (vote.isFavored())
            action = -1;
        else
            action = 1;
        setShowProgessDialog(true);
        setLoadingMessage("布丁在记录您的投票...");
    }

    private Object doRequest() {
        String jsonString = ApiRequests.actionOnFavor(mContext, vote.getId(),
                vote.getSite(), vote.getTitle(), action);
        try {
            boolean success = ApiJsonParser.parseBoolean(ApiEndpoint.ActionOnFavor, jsonString);
            if (success) {
                vote.toggleFavor();
                return 1;
            } else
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
