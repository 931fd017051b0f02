/*
 * Opens FriendsProfileActivity for the thread bound when the row was drawn, passing the thread's
 * last message id under the key extra_user_id.
 */
package iw.avatar.activity.adapter;

import android.content.Intent;
import android.view.View;

import iw.avatar.activity.FriendsProfileActivity;
import app.avatar.model.MessageThread;

final class FriendGroupClickListener implements View.OnClickListener {

	final MessageThread group;
	final FriendGroupAdapter outer;
	
	FriendGroupClickListener(FriendGroupAdapter outer, MessageThread group) {
		this.outer = outer;
		this.group = group;
	}
	
	@Override
	public void onClick(View v) {
		// outer.activity is the adapter's Activity, used both as the intent's context and to
		// launch it.
		Intent intent = new Intent(outer.activity, FriendsProfileActivity.class);
		intent.putExtra("extra_user_id", group.getLastMessageId());
		outer.activity.startActivity(intent);
	}

}
