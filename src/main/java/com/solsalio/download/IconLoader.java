/*
 * Downloads and decodes an image from the given URL on this thread once it is started. It then
 * posts the image to the view's UI thread and runs FadeInUtil.fadeIn on it.
 */
package com.solsalio.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an app icon on its own thread and puts it into the view on the UI thread.
 */
public final class IconLoader extends Thread {
	private final ImageView view;
	private final String url;

	public IconLoader(Context context, ImageView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			final Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			connection.disconnect();
			// decodeStream returns null for data it cannot decode, and the view is then left
			// unchanged.
			if (bitmap != null) {
				view.post(new Runnable() {
					@Override
					public void run() {
						view.setImageBitmap(bitmap);
						FadeInUtil.fadeIn(view);
					}
				});
			}
		} catch (Exception ex) {
			// Any failure is logged by URL only, without the exception.
			Log.e(AppConstants.logTag, "icon error " + url);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
