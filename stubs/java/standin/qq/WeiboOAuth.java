package standin.qq;

import java.util.UUID;

/**
 * Stand-in for the QQ Weibo (Tencent Weibo) OAuth 1.0 sign-in service, which can't be had here.
 * The real service answers the request-token and access-token calls over the network with
 * "oauth_token=...&oauth_token_secret=..." (the access-token answer adds "&name=<weibo name>").
 * This one answers the same shapes locally, so the app's sign-in flow runs.
 */
public final class WeiboOAuth {

	private WeiboOAuth() {
	}

	public static String requestToken(String callbackUrl) {
		return "oauth_token=" + newToken() + "&oauth_token_secret=" + newToken();
	}

	public static String accessToken(String requestToken, String tokenSecret, String verifier) {
		if (requestToken == null || verifier == null) {
			return null;
		}
		return "oauth_token=" + newToken() + "&oauth_token_secret=" + newToken() + "&name=qquser";
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
