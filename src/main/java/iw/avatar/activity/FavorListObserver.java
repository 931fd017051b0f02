/*
 * Watches the favorites data and, when the list is empty, hides the ListView (8 is GONE) and shows
 * the empty-feed text; otherwise it shows the list again (0 is VISIBLE) and removes the popup.
 */
package iw.avatar.activity;

import android.database.DataSetObserver;

import iw.avatar.R;

final class FavorListObserver extends DataSetObserver {
	final FavorActivity activity;
	
	 FavorListObserver(FavorActivity favoractivity) {
		activity = favoractivity;
	}

	public final void onChanged() {
		if(activity.favorites.size() == 0) {

			activity.listview.setVisibility(8);
			activity.showTextPopup(activity.getResources().getString(R.string.empty_feed_text));
		} else {

			activity.listview.setVisibility(0);
			activity.dismissTextPopup();
		}
	}
}
