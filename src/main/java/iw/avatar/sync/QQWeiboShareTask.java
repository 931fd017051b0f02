package iw.avatar.sync;

import android.content.Context;

import app.avatar.model.ActivityEntry;

/**
 * Stand-in for the share of an entry to QQ Weibo, a sign-in service (OAuth) that cannot be
 * reached here: it does nothing, and the app's own share to its server is unaffected.
 */
public final class QQWeiboShareTask extends BaseTask {

	public QQWeiboShareTask(Context context, ActivityEntry entry) {
	}

	@Override
	public final void run() {
	}
}
