/*
 * Stand-in for the app-recommendation SDK's list loader: the ad service it read from cannot be had,
 * so it reads a plain JSON list from the stand-in server (AppConstants.listUrl).
 */
package com.solsalio.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsalio.download.AppConstants;
import com.solsalio.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the app list into AppCache, then tells the listener on the UI thread.
 */
public final class ListLoadTask extends Thread {
	private final AppListListener listener;

	public ListLoadTask(Context context, AppListListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		int status = 0;
		try {
			JSONArray array = new JSONObject(AppConstants.get(AppConstants.listUrl)).getJSONArray("apps");
			List<AppInfo> apps = new ArrayList<AppInfo>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				AppInfo app = new AppInfo();
				app.id = o.getLong("id");
				app.packageName = o.getString("packageName");
				app.title = o.getString("title");
				app.directory = o.optString("directory");
				app.fileName = o.optString("fileName");
				app.description = o.getString("description");
				app.timeout = o.getLong("timeout");
				app.url = o.getString("url");
				app.unknownLabel = o.optString("unknownLabel", app.unknownLabel);
				apps.add(app);
			}
			AppCache.apps = apps;
			status = apps.size() > 0 ? 1 : 0;
		} catch (Exception ex) {
			Log.e(AppConstants.logTag, "load list error", ex);
		}
		final int result = status;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onListLoaded(result);
			}
		});
	}
}
