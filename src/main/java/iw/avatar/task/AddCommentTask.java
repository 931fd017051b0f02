/*
 * Posts a comment, or a reply, on an activity in the background and mirrors it locally. After the
 * server returns the new id, the comment is built from local data, placed first in AppState's
 * search record list, counted on the target, and shared through QQWeiboShareTask.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import app.avatar.model.ActivityEntry;
import app.avatar.model.ActivityItem;
import app.avatar.model.CommentItem;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.json.JComment;
import iw.avatar.sync.QQWeiboShareTask;
import iw.avatar.util.AppState;

import java.util.Date;

public final class AddCommentTask extends ActionTask {

	private String content;
	private ActivityItem target;

	private CommentItem replyTo;

	/**
	 * Passed unchanged to ApiRequests.addActivityComment.
	 */
	private boolean[] flags;

	public AddCommentTask(BaseActivity context, ActivityItem target,
			String content, CommentItem replyTo, boolean[] flags) {
		super(context);
		this.content = content;
		this.target = target;
		this.replyTo = replyTo;
		this.flags = flags;

		setShowProgessDialog(true);
	}

	private Object postComment() {
		String body = ApiRequests.addActivityComment(mContext,
				target.getSite(), target.getId(), target.getTitle(),
				target.getLargePicUrl(), content, replyTo, flags);

		try {
			String id = (String) ApiJsonParser.parseResponse(
					ApiEndpoint.AddActivityComment, body);
			JComment jc = new JComment();
			jc._id = id;
			jc.comment = content;
			jc.ctime = new Date();
			// Replies record the parent comment's id and its author's profile.
			if (replyTo != null) {
				jc.sub_id = replyTo.getId();
				jc.sub_profile = replyTo.getProfile().getProfile();
			}
			CommentItem addedItem = new CommentItem(jc);
			addedItem.setProfile(AppState.loadProfile(mContext));

			// Index 0 puts the new comment ahead of older ones.
			AppState.getSearchRecordList().add(0, addedItem);
			if (target != null) {
				target.addComments(1);
			}
			// This local content shadows the field, so this.content is the raw text; e.g. title
			// Jazz and text nice gives #Jazz#nice.
			String content = "#" + target.getTitle() + "#" + this.content;
			ActivityEntry ae = new ActivityEntry(target, content,
					3, new boolean[0]);
			QQWeiboShareTask qqTask = new QQWeiboShareTask(mContext, ae);
			qqTask.start();
		} catch (ServerException e) {
			// Returned, not thrown; success yields 1.
			return e;
		}

		return 1;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return postComment();
	}
}
