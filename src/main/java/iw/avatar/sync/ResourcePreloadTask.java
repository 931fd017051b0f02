package iw.avatar.sync;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.api.HttpManager;
import iw.avatar.d.ImageCache;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;

import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;

/**
 * Downloads the splash banner images the server lists into the image cache. Each is stored under
 * the last part of its URL, whose yyyyMMdd_yyyyMMdd.jpg name gives the dates it is shown.
 */
public final class ResourcePreloadTask extends BaseTask {

	private Context context;

	public ResourcePreloadTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			List urls = (List) ApiJsonParser.parseResponse(ApiEndpoint.GetLoadingImgs,
					ApiRequests.getLoadingImages(context));
			ImageCache cache = ImageCache.getInstance(context);
			for (Object item : urls) {
				String url = (String) item;
				String name = url.substring(url.lastIndexOf('/') + 1);
				if (cache.getFile(name).exists())
					continue;
				HttpResponse response = HttpManager.httpGet(url);
				if (response == null || response.getStatusLine().getStatusCode() != 200)
					continue;
				InputStream in = response.getEntity().getContent();
				try {
					cache.save(name, in);
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
	}
}
