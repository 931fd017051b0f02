/*
 * Sends an HTTP GET to an update server whose query carries fixed parameters plus a per-install
 * GUID. The GUID is made once, saved in the default shared preferences under "uuid" and kept in a
 * static field, so later calls skip the lookup.
 */
package com.b.a.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Proxy;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.UUID;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 从市场检查更新的客户端
 */
public final class MarketUpdateClient {

	/**
	 * Shared by all calls; it stays null until the first fetch reads or creates the stored GUID.
	 */
	protected static String cachedUuid = null;

	/**
	 * 从服务器获取更新
	 * 返回服务器的HttpResponse，失败时返回null
	 */
	public static HttpResponse fetchUpdate(Context context) throws SocketException {

		String siteUrl = "http://update.appstore.example/market/download.jsp?";

		String postUrl = siteUrl;
		postUrl += "type=package";
		postUrl += "&source=1";
		postUrl += "&id=9999";

		postUrl += "&cloudkey=12345";


		postUrl += "&GUID=";

		if (cachedUuid == null) {

			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

			String uuid = settings.getString("uuid", null);
			if (uuid != null) {
				cachedUuid = uuid;
			} else {
				// 生成UUID
				UUID id = UUID.randomUUID();

				// 并存储它到Preference里
				SharedPreferences.Editor pe = PreferenceManager.getDefaultSharedPreferences(context).edit();
				pe.putString("uuid", id.toString());
				pe.commit();

				cachedUuid = id.toString();
			}
		}

		postUrl += cachedUuid;

		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Routes through the system-configured proxy host and port when one is set.
		if (Proxy.getDefaultHost() != null)
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort()));
		HttpGet get = new HttpGet(postUrl);
		try {
			HttpResponse httpResponse = httpClient.execute(get);
			StatusLine sl = httpResponse.getStatusLine();
			if (sl != null) {
				int sc = sl.getStatusCode();
			}
			// The client is not shut down on success, so the caller can still read the response
			// entity.
			return httpResponse;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			httpClient.getConnectionManager().shutdown();
		} catch (IOException e) {
			e.printStackTrace();
			httpClient.getConnectionManager().shutdown();
			// SocketTimeoutException is not a SocketException subclass, so both are rethrown as
			// SocketException; other I/O and protocol errors end in null.
			if ((e instanceof SocketException) || (e instanceof SocketTimeoutException)) {
				throw new SocketException(e.getMessage());
			}
		}
		return null;
	}
}
