/*
 * Loads one image on its own thread, checking the cache first. A hit skips the network; a miss
 * downloads the image through DeviceUtil.openConnection and saves the body into the BitmapCache,
 * then reads the image back from the cache.
 */
package iw.avatar.sync;

import android.content.Context;
import android.graphics.Bitmap;

import app.avatar.model.CachedImage;
import iw.avatar.api.DeviceUtil;
import iw.avatar.d.BitmapCache;
import iw.avatar.log.AvatarLog;
import iw.avatar.util.Callback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image into the bitmap cache and hands the decoded image to the callback. An
 * interrupted task does not call back.
 */
public final class ImageLoadTask extends BaseTask {

	private Context context;
	private String url;
	private Callback callback;
	private boolean loaded = false;

	public ImageLoadTask(Context context, String url, Callback callback) {
		this.context = context;
		this.url = url;
		this.callback = callback;
	}

	public final boolean isLoaded() {
		return loaded;
	}

	@Override
	public final void run() {
		if (isInterrupted())
			return;
		BitmapCache cache = BitmapCache.getInstance(context);
		Bitmap bitmap = cache.getBitmap(url);
		if (bitmap == null) {
			try {
				HttpURLConnection conn = DeviceUtil.openConnection(context, new URL(url));
				try {
					// Only a 200 reply is saved; any other status leaves the cache untouched, and
					// the lookup below then returns null.
					if (conn.getResponseCode() == 200) {
						InputStream in = conn.getInputStream();
						try {
							cache.save(url, in);
						} finally {
							in.close();
						}
					}
				} finally {
					conn.disconnect();
				}
			} catch (Exception e) {
				AvatarLog.logException(e);
			}
			// The bitmap is read back from the cache rather than decoded from the stream, so the
			// callback gets what the cache stored.
			bitmap = cache.getBitmap(url);
		}
		if (bitmap != null && !isInterrupted()) {
			// loaded is set only when an image was obtained and the task was not interrupted.
			loaded = true;
			if (callback != null)
				callback.onResult(new CachedImage(bitmap, url));
		}
	}
}
