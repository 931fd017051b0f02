/*
 * Handles a tap on a nearby row's call image by passing the owner adapter's context and the row
 * item's location to IntentHelper.openMap.
 */
package iw.avatar.activity.adapter;

import android.view.View;

import app.avatar.model.GroupOnLocation;
import iw.avatar.util.IntentHelper;

final class NearbyClickListener implements View.OnClickListener {

	final NearbyListAdapter owner;
	final GroupOnLocation item;
	NearbyClickListener(NearbyListAdapter owner, GroupOnLocation item) {
		this.owner = owner;
		this.item = item;
	}
	
	public void onClick(View v) {
		IntentHelper.openMap(owner.context, item.getLocation());
	}
}
