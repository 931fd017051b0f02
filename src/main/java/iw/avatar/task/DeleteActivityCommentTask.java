/*
 * Deletes one comment on an activity in a background task with a progress dialog. On a true server
 * reply it removes the cached record keyed by the comment id and lowers the activity's comment
 * count by one, returning 1. Otherwise it returns -1 or the ServerException.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import app.avatar.model.ActivityItem;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;

public final class DeleteActivityCommentTask extends ActionTask {

    private ActivityItem activity;
    private String commentId;

    public DeleteActivityCommentTask(BaseActivity context,
            ActivityItem activity, String commentId) {
        super(context);
        setShowProgessDialog(true);
        this.activity = activity;
        this.commentId = commentId;
    }

    private Object doRequest() {
        // The string id is parsed as an integer outside the try block, so a non-numeric id throws
        // NumberFormatException instead of being returned as a result.
        String jsonString = ApiRequests.deleteActivityComment(mContext,
                Integer.valueOf(commentId).intValue());
        try {
            boolean removed = ApiJsonParser.parseBoolean(
                    ApiEndpoint.DeleteActivityComment, jsonString);
            if (removed) {
                AppState.removeRecordByName(commentId);
                if (activity != null)
                    activity.addComments(-1);
                return 1;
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
