/*
 * Opens the profile screen for the other party of a chat message when its avatar is clicked. It
 * passes that party's id under extra_user_id and starts the screen from the adapter's activity.
 */
package iw.avatar.activity.adapter;

import android.content.Intent;
import android.view.View;

import iw.avatar.activity.FriendsProfileActivity;
import app.avatar.model.ChatMessage;

final class OpenProfileClickListener implements View.OnClickListener{
	// Fields
	final ConversationAdapter adapter;
	final ChatMessage conversation;
	
	// Constructors
	OpenProfileClickListener(ConversationAdapter adapter,ChatMessage conversation){
		this.adapter = adapter;
		this.conversation = conversation;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity,FriendsProfileActivity.class);
		intent.putExtra("extra_user_id",conversation.getOppositeId());
		adapter.activity.startActivity(intent);
	}

}
