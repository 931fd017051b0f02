/*
 * Stand-in for the app-recommendation SDK's entry point: loads the app list from the stand-in server
 * and shows the bottom banner.
 */
package com.solsalio.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.solsalio.View.AppListContainer;
import com.solsalio.data.AppListListener;
import com.solsalio.data.ListLoadTask;

public final class b {

	/**
	 * Loads the app list; when it holds apps the banner is added at the bottom of the activity's
	 * content. The listener hears the status either way.
	 */
	public static void a(final Activity activity, final AppListListener listener) {
		new ListLoadTask(activity, new AppListListener() {
			@Override
			public void onListLoaded(int status) {
				if (status == 1) {
					new AppListContainer().init(activity, (ViewGroup) activity.findViewById(android.R.id.content));
				}
				listener.onListLoaded(status);
			}
		}).start();
	}
}
