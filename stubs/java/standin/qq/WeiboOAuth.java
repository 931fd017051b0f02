package standin.qq;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the QQ Weibo (Tencent Weibo) OAuth 1.0 sign-in service, which can't be had here.
 * The real service answers the request-token and access-token calls over the network with
 * "oauth_token=...&oauth_token_secret=..." (the access-token answer adds "&name=<weibo name>").
 * This one answers the same shapes locally, so the app's sign-in flow runs, and remembers the
 * access tokens it issued, so that {@link Weibo} takes posts signed with them alone.
 */
public final class WeiboOAuth {

	private static final Map<String, String[]> issued = new HashMap<String, String[]>();

	private WeiboOAuth() {
	}

	public static String requestToken(String callbackUrl) {
		return "oauth_token=" + newToken() + "&oauth_token_secret=" + newToken();
	}

	public static String accessToken(String requestToken, String tokenSecret, String verifier) {
		if (requestToken == null || verifier == null) {
			return null;
		}
		String token = newToken(), secret = newToken();
		synchronized (issued) {
			issued.put(token, new String[] { secret, "qquser" });
		}
		return "oauth_token=" + token + "&oauth_token_secret=" + secret + "&name=qquser";
	}

	/** The name of the account an issued access token and its secret sign for, or null. */
	static String account(String token, String tokenSecret) {
		synchronized (issued) {
			String[] a = issued.get(token);
			return a != null && a[0].equals(tokenSecret) ? a[1] : null;
		}
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
