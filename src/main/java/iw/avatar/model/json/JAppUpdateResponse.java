/*
 * JSON model of an update-check response; isValid decides whether an update should be offered.
 */
package iw.avatar.model.json;

import android.content.Context;
import android.webkit.URLUtil;

import iw.avatar.util.AppInfo;

public class JAppUpdateResponse implements JsonModel {
	private static final long serialVersionUID = 1L;
	public boolean  need_update;
	public double lastest_version;
	public String link;
	public String desc;
	
	/**
	 * True only if need_update is set, link is an http or https URL, and lastest_version is
	 * greater than AppInfo.getVersionCode; for example, 3.0 against code 3 gives false.
	 */
	public boolean isValid(Context context) {
		boolean r = true;
		if (!need_update || link == null || !URLUtil.isNetworkUrl(link) || lastest_version <= AppInfo.getVersionCode(context)) {
			r = false;
		}
		return r;
	}
}
