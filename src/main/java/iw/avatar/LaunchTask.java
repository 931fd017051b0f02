/*
 * Runs startup work off the UI thread for the splash screen in Main, then picks a status message
 * and schedules navigation home. The background step calls AppLifecycle.onAppStart and, when the
 * network is up, polls for login. onPostExecute then posts an OpenHomeRunnable on owner's handler
 * after a delay, so the banner stays visible for a minimum time.
 */
package iw.avatar;

import android.os.AsyncTask;

import iw.avatar.util.AppLifecycle;
import iw.avatar.util.AppState;

public final class LaunchTask extends AsyncTask {

	/**
	 * Set at the start of the background work; onPostExecute measures elapsed time from it.
	 */
	private long startTime;
	final Main owner;

	public LaunchTask(Main owner) {
		this.owner = owner;
	}

	private Void loadInBackground() {
		startTime = System.currentTimeMillis();
		AppLifecycle.onAppStart(owner);
		if (iw.avatar.api.DeviceUtil.isNetworkAvailable(owner)) {
			// 50 polls of 200 ms cap the wait for login at about 10 seconds.
			int tryCount = 50;
			while (!AppState.isLoggedIn(owner) && tryCount > 0) {
				try {
					Thread.sleep(200);
					tryCount--;
				} catch (InterruptedException e) {
				}
			}
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadInBackground();
	}

	@Override
	protected final void onPostExecute(Object result) {
		int statusId;
		boolean isNetworkOk = iw.avatar.api.DeviceUtil
				.isNetworkAvailable(owner);
		boolean isLoggedIn = AppState.isLoggedIn(owner);
		// Logged in with network gives ready, logged in without network gives offline, neither
		// gives nonetwork, and network without login gives go-login.
		if (isLoggedIn && isNetworkOk) {
			statusId = R.string.status_ready;
		} else if (isLoggedIn && !isNetworkOk) {
			statusId = R.string.status_offline;
		} else if (!isNetworkOk) {
			statusId = R.string.status_nonetwork;
		} else {
			statusId = R.string.status_gologin;
		}

		String statusText = owner.getResources().getString(statusId);
		long timeLeft = System.currentTimeMillis() - startTime;
		long showLength = 500;
		if(owner.bannerView != null)
		{
			int s = owner.bannerView.getItems().size();
			if(s != 1)
			{
				showLength = 2000;
			}
		}
		// Example: one banner item and 300 ms elapsed gives 500 - 300 = 200 ms; three items and
		// 2500 ms elapsed gives a negative delay, which is clamped to 0.
		long delay = showLength - timeLeft;
		if (delay <= 0) {
			delay = 0;
		}
		// Stored on owner before posting, so Main holds the runnable that will navigate.
		owner.pendingNavigation = new OpenHomeRunnable(this, statusText);
		owner.handler.postDelayed(owner.pendingNavigation, delay);
	}
}
