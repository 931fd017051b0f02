/*
 * Handles a favorite row's remove button by deleting the favorite from the store and from the
 * adapter's shared list.
 */
package iw.avatar.activity.adapter;

import android.view.View;

import iw.avatar.database.FavoriteDao;
import app.avatar.model.ActivityItem;

final class FavorRemoveListener implements View.OnClickListener {


	final FavorAdapter owner;
	final ActivityItem item;
	FavorRemoveListener(FavorAdapter owner, ActivityItem item) {
		this.owner = owner;
		this.item = item;
	}
	
	// Deletes the stored favorite, then drops its row from the list.
	public void onClick(View v) {
		// The stored favorite is keyed by its site code plus item id.
		FavoriteDao.getInstance(owner.activity).delete(item.getSite().getCode(), item.getId());
		owner.items.remove(item);
		// Without this the list keeps showing the removed row.
		owner.notifyDataSetChanged();
	}

}
