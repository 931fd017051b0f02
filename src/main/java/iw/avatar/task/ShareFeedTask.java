/*
 * Shares an activity feed entry to the server in a background task with a progress dialog, and
 * registers a failure message for -1. When the server confirms and the entry has its qq flag, a
 * QQWeiboShareTask is started for the same entry. The result is 1 once the server confirms,
 * whether or not that extra task is started.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import app.avatar.model.ActivityEntry;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.sync.QQWeiboShareTask;

public final class ShareFeedTask extends ActionTask {
    private ActivityEntry feed;

    public ShareFeedTask(BaseActivity context, ActivityEntry feed) {
        super(context);
        this.feed = feed;
        setShowProgessDialog(true);
        addResultMessage(Integer.valueOf(-1), "发布失败, 请稍候再试");
    }

    private Object doRequest() {
        String jsonString = ApiRequests.shareFeed2(mContext, feed);
        try {
            final boolean shared = ((Boolean) ApiJsonParser.parseResponse(
                    ApiEndpoint.ShareFeed, jsonString)).booleanValue();
            if (shared) {
                if (feed.hasQqFlag()) {
                    new QQWeiboShareTask(mContext, feed).start();
                }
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
