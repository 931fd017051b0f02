/*
 * Callback that ignores its result and redraws the favorites adapter once a refresh finishes.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class FavorRefreshListener implements Callback {

	final FavorActivity activity;
	
	 FavorRefreshListener(FavorActivity favoractivity) {
		activity = favoractivity;
	}

	public final void onResult(Object result) {				
		activity.adapter.notifyDataSetChanged();
	}

}
