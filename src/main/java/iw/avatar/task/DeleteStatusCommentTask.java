/*
 * Deletes a comment on a status in a background task with a progress dialog. On a true server
 * reply it removes the cached entry keyed by the comment id and lowers the given status's comment
 * count by one, returning 1. Otherwise it returns -1 or the ServerException.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import app.avatar.model.StatusItem;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;

public final class DeleteStatusCommentTask extends ActionTask {

    private StatusItem status;
    private String commentId;

    public DeleteStatusCommentTask(BaseActivity context, StatusItem status,
            String commentId) {
        super(context);
        setShowProgessDialog(true);
        this.status = status;
        this.commentId = commentId;
    }

    private Object doRequest() {
        String jsonString = ApiRequests.deleteStatusComment(mContext,
                commentId);
        try {
            boolean removed = ApiJsonParser.parseBoolean(
                    ApiEndpoint.DeleteStatusComment, jsonString);
            if (removed) {
                AppState.removeCityByName(commentId);
                // status must be non-null; a null status would throw after the server has already
                // deleted the comment.
                status.addCommentCount(-1);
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
