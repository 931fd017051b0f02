/*
 * Stand-in for the app-recommendation SDK's settings: the ad service cannot be had, so the list and
 * the reports go to the stand-in server.
 */
package com.solsalio.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class AppConstants {
	public static final String logTag = "exchange";

	public static final String listUrl = "http://exchange.example/apps/list";

	public static final String reportUrl = "http://exchange.example/apps/report";

	/**
	 * How many apps the full-screen pages list.
	 */
	public static int curtainList = 10;

	/**
	 * Bytes as shown beside an app, e.g. 1536 as "1.5K" and 2621440 as "2.5M".
	 */
	public static String formatSize(long size) {
		if (size < 1024)
			return size + "B";
		if (size < 1024 * 1024)
			return String.format("%.1fK", size / 1024.0);
		return String.format("%.1fM", size / (1024.0 * 1024.0));
	}

	/**
	 * Reads the whole body of a GET as UTF-8.
	 */
	public static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1)
				out.write(buffer, 0, len);
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
