/*
 * Answers network questions from the system's active network, opens HTTP connections through the
 * device's default proxy when one is set, and turns a Base64 GZIP reply back into text. The three
 * network checks share getActiveNetwork, so each reports false when there is no connectivity
 * service or no active network.
 */
package iw.avatar.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Network state of the device, its HTTP proxy, and the decoding of compressed replies.
 */
public final class DeviceUtil {

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated like having no active network, so callers see
		// null in both cases.
		return (cm == null) ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return (info != null) && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return (info != null) && info.isConnected()
				&& (info.getType() == ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isWifi(Context context) {
		return isWifiConnected(context);
	}

	public static boolean isMobileNetwork(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return (info != null) && info.isConnected()
				&& (info.getType() == ConnectivityManager.TYPE_MOBILE);
	}

	public static boolean isProxy(Context context) {
		// Only the system-wide default proxy host is checked; the context argument is not used.
		return Proxy.getDefaultHost() != null;
	}

	/**
	 * Opens the connection through the device proxy when one is set.
	 */
	public static HttpURLConnection openConnection(Context context, URL url)
			throws IOException {
		if (isProxy(context)) {
			// The proxy is built from the same default host that isProxy checks, so the two agree
			// on when a proxy applies.
			java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
					new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort()));
			return (HttpURLConnection) url.openConnection(proxy);
		}
		return (HttpURLConnection) url.openConnection();
	}

	/**
	 * A compressed reply is the Base64 text of the GZIP of the UTF-8 JSON text. Returns null when
	 * the text cannot be decoded.
	 */
	public static String decompress(String text) {
		if (text == null)
			return null;
		try {
			byte[] zipped = Base64.decode(text, Base64.DEFAULT);
			InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			// Copies in 4096-byte chunks until the stream reports its end, so a reply of any
			// length is inflated completely before being read as UTF-8.
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			// Bad Base64, data that is not GZIP and a truncated stream all end here, so callers
			// only have to check for null.
			return null;
		}
	}
}
