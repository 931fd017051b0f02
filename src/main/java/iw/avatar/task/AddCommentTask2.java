/*
 * Posts a comment on a status in a background task, either top-level or as a reply to an existing
 * comment. It then builds a local CommentItem from the reply and adds it to the cached app state.
 * doRequest makes the call, parses the new comment id, and may put the comment at the front of a
 * cached list. It also bumps the cached status's comment count and date, then returns 1 or the
 * ServerException raised while parsing.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.activity.StatusActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.log.AvatarLog;
import app.avatar.model.CommentItem;
import app.avatar.model.StatusWithProfile;
import app.avatar.model.UserProfile;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.json.JComment;
import iw.avatar.util.AppState;

import java.util.Date;

import org.json.JSONObject;

public final class AddCommentTask2 extends ActionTask {

    private String statusId;
    private String commentText;
    private CommentItem parentComment;

    public AddCommentTask2(BaseActivity context, String commentText,
            String statusId, CommentItem parentComment) {
        super(context);
        this.commentText = commentText;
        this.statusId = statusId;
        this.parentComment = parentComment;
        setShowProgessDialog(true);
    }

    private Object doRequest() {
        // A null parent sends a top-level comment; otherwise the parent's id makes this a reply.
        String id = parentComment == null ? null : parentComment.getId();
        String jsonString = ApiRequests.addStatusComment(mContext, statusId,
                commentText, id);
        try {
            String commentId = (String) ApiJsonParser.parseResponse(
                    ApiEndpoint.AddStatusComment, jsonString);
            JComment jComment = new JComment();
            jComment._id = commentId;
            jComment.comment = commentText;
            // The comment text echoed in the response replaces the typed text only when it is
            // non-empty; any failure reading it is logged and the typed text is kept.
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String text = jsonObject.getString("comment");
                if (text.length() > 0)
                    jComment.comment = text;
            } catch (Exception e) {
                AvatarLog.logException(e);
            }
            // The timestamp comes from the device clock at the moment the reply is processed.
            jComment.ctime = new Date();
            if (parentComment != null) {
                jComment.sub_id = parentComment.getId();
                jComment.sub_profile = parentComment.getProfile().getProfile();
            }
            CommentItem comment = new CommentItem(jComment);
            UserProfile profile = AppState.loadProfile(mContext);
            comment.setProfile(profile);
            // The new comment goes to index 0 of the cached list only when this status is the one
            // StatusActivity last recorded.
            if (statusId.equals(StatusActivity.getLastStatusId()))
                AppState.getSearchCityList().add(0, comment);
            // An uncached status id leaves the cache untouched; otherwise its count rises by one
            // and its date becomes the comment's time.
            StatusWithProfile status = AppState.findByName(statusId);
            if (status != null) {
                status.addCommentCount(1);
                AppState.setDateOf(status, jComment.ctime);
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
