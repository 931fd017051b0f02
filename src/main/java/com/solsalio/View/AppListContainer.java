/*
 * Stores the context, resets index to 0 and creates a BannerLoader on the given container. Any
 * exception is only logged with a fixed message, so a failed init leaves banner null.
 */
package com.solsalio.View;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.solsalio.data.AppCache;
import com.solsalio.download.AppConstants;

public final class AppListContainer {

	CurtainPanel curtain = null;
	BannerLoader banner = null;
	CurtainLayout normalLayout = null;
	Context context;
	int index;

	public final void init(Context activity, ViewGroup container) {
		try {
			this.context = activity;
			if (AppCache.isReady()) {
				AppCache.apps.size();
			}
			this.index = 0;
			banner = new BannerLoader(activity, container);
		} catch (Exception ex) {
			Log.e(AppConstants.logTag, "add view error");
		}
	}
}
