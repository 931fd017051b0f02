/*
 * Click handler for a nearby-list row that opens the dialer with that location's phone number,
 * using the owning adapter's context.
 */
package iw.avatar.activity.adapter;

import android.view.View;

import app.avatar.model.GroupOnLocation;
import iw.avatar.util.IntentHelper;

final class ItemClickListener implements View.OnClickListener{
	// Fields
	final NearbyListAdapter owner;
	final GroupOnLocation item;
	
	// Constructors
	ItemClickListener(NearbyListAdapter owner,GroupOnLocation item){
		this.owner = owner;
		this.item = item;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		IntentHelper.showDialNumbers(owner.context,item.getTel());
	}
}
