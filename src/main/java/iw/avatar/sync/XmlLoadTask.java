package iw.avatar.sync;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.d.ImageCache;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;

/**
 * Fetches the XML page at a URL through the server and caches its text under that URL.
 */
public final class XmlLoadTask extends BaseTask {

	private Context context;
	private String url;

	public XmlLoadTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public final void run() {
		try {
			String xml = (String) ApiJsonParser.parseResponse(ApiEndpoint.GetCompressedXML,
					ApiRequests.getCompressedXml(context, url));
			ImageCache.getInstance(context).saveText(url, xml);
			if (onSuccessCallback != null)
				onSuccessCallback.onResult(url);
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
	}
}
