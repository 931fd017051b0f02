package iw.avatar.sync;

import android.content.Context;

import app.avatar.model.ActivityEntry;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import iw.avatar.property.PropertyManager;
import standin.qq.Weibo;

import org.json.JSONObject;

/**
 * Posts an entry's text to the bound QQ Weibo account, signed with the access token and secret
 * that QQVerify stored. Without a bound account it does nothing; a refused post is only logged,
 * and the app's own share to its server is unaffected.
 */
public final class QQWeiboShareTask extends BaseTask {

	private Context context;
	private ActivityEntry entry;

	public QQWeiboShareTask(Context context, ActivityEntry entry) {
		this.context = context;
		this.entry = entry;
	}

	@Override
	public final void run() {
		if (!PropertyManager.hasValue(context, "pre_key_qq_token"))
			return;
		try {
			JSONObject reply = new JSONObject(Weibo.add(PropertyManager.getString(context, "pre_key_qq_token"),
					PropertyManager.getString(context, "pre_key_qq_token_secket"), entry.getName()));
			if (reply.getInt("ret") != 0)
				AvatarLog.error(LogCategory.SERVICE, "QQ Weibo: " + reply.optString("msg"));
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
	}
}
