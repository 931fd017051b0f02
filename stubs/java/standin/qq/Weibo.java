package standin.qq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the QQ Weibo (Tencent Weibo) open API, which can't be had here: its post call
 * (t/add), which the real service takes signed with an access token and its secret and answers
 * with JSON, "ret" 0 for a post it took. This one keeps each post in memory on the timeline of
 * the account that the token signs for, and refuses (ret 3, bad signature) a token and secret
 * that {@link WeiboOAuth} did not issue.
 */
public final class Weibo {

	private static final Map<String, List<String>> timelines = new HashMap<String, List<String>>();
	private static int nextId = 1;

	private Weibo() {
	}

	public static synchronized String add(String token, String tokenSecret, String content) {
		String name = WeiboOAuth.account(token, tokenSecret);
		if (name == null) {
			return "{\"ret\":3,\"errcode\":0,\"msg\":\"check sign error\"}";
		}
		if (!timelines.containsKey(name)) {
			timelines.put(name, new ArrayList<String>());
		}
		timelines.get(name).add(content);
		return "{\"ret\":0,\"errcode\":0,\"msg\":\"ok\",\"data\":{\"id\":\"" + nextId++ + "\"}}";
	}

	/** The posts on an account's timeline, oldest first. */
	public static synchronized List<String> timeline(String name) {
		List<String> posts = timelines.get(name);
		return posts == null ? new ArrayList<String>() : new ArrayList<String>(posts);
	}
}
