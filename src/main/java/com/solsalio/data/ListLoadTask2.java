/*
 * Stand-in for the app-recommendation SDK's report: tells the stand-in server (AppConstants.reportUrl)
 * which apps were shown (type 0) or downloaded (type 1).
 */
package com.solsalio.data;

import android.content.Context;
import android.util.Log;

import com.solsalio.download.AppConstants;
import com.solsalio.model.AppInfo;

import java.util.List;

public final class ListLoadTask2 extends Thread {
	private final int type;
	private final String ids;

	public ListLoadTask2(int type, Context context, List<AppInfo> apps) {
		this.type = type;
		StringBuilder sb = new StringBuilder();
		for (AppInfo app : apps) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append(app.id);
		}
		this.ids = sb.toString();
	}

	@Override
	public void run() {
		try {
			AppConstants.get(AppConstants.reportUrl + "?type=" + type + "&ids=" + ids);
		} catch (Exception ex) {
			Log.e(AppConstants.logTag, "report error", ex);
		}
	}
}
