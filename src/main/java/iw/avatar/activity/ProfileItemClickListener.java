/*
 * Opens FriendsProfileActivity for the tapped user, passing the profile's user id as
 * extra_user_id.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.avatar.model.UserProfile;

final class ProfileItemClickListener implements AdapterView.OnItemClickListener {

	final AbsProfileList list;

	ProfileItemClickListener(AbsProfileList list) {
		this.list = list;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click at or past the adapter's count is ignored, so getItem is only asked for an index
		// it holds.
		if (position < list.adapter.getCount()) {
			UserProfile profile = (UserProfile) list.adapter.getItem(position);
			Intent intent = new Intent(list, FriendsProfileActivity.class);
			intent.putExtra("extra_user_id", profile.getUserId());
			list.startActivity(intent);
		}
	}
}
