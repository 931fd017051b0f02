package com.solsalio.data;

public interface AppListListener {
	/**
	 * Called on the UI thread once the app list has been asked for: 1 when AppCache holds apps,
	 * 0 otherwise.
	 */
	void onListLoaded(int status);
}
