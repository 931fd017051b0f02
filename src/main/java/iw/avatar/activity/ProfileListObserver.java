/*
 * Observer for a profile list that shows the empty text only when the adapter has no rows and the
 * loader is disabled; otherwise the loader is kept visible (0) and the popup goes away.
 */
package iw.avatar.activity;

import android.database.DataSetObserver;

final class ProfileListObserver extends DataSetObserver {

	final AbsProfileList list;
	
	 ProfileListObserver(AbsProfileList abspostlist) {
		list = abspostlist;
	}

	public final void onChanged() {
		if (list.adapter.getCount() == 0 && !list.listLoader.isEnabled()) {
			list.listLoader.setVisibility(8);
			list.showTextPopup(list.getEmptyText());
		}
		else {
			list.listLoader.setVisibility(0);
			list.dismissTextPopup();
		}
	}
}
