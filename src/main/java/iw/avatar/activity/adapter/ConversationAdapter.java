/*
 * Lists the messages of one thread, one row per message, reading the count and items from the
 * thread on each call. getView picks a layout by whether the message is direct and fills the
 * avatar either from the current user's stored profile or from the other party. It also bolds
 * unread rows. Only rows from the other party get an avatar click that opens that person's
 * profile.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.ChatMessage;
import app.avatar.model.MessageThread;
import app.avatar.model.UserProfile;
import iw.avatar.util.AppState;
import iw.avatar.widget.AsyncImageView;

public final class ConversationAdapter extends BaseAdapter {
	// Fields
	Activity activity;
	private MessageThread thread;

	// Constructors
	public ConversationAdapter(Activity activity, MessageThread thread) {
		this.activity = activity;
		this.thread = thread;
	}


	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {		
		return thread.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return thread.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// Ids are the message's hashCode, so equal messages report the same id.
		return getItem(position).hashCode();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {		
		ChatMessage conv = (ChatMessage) thread.get(position);
		// Each call inflates a fresh row from one of two layouts, and convertView is not reused.
		View view = null;
		if (conv.isDirect()) {
			view = activity.getLayoutInflater().inflate(
					R.layout.list_item_direct_message, null);
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.list_item_private_message, null);
		}

		TextView contentView = (TextView) view.findViewById(R.id.title);
		TextView dateView = (TextView) view.findViewById(R.id.date);
		AsyncImageView imageView = (AsyncImageView) view
				.findViewById(R.id.thumb_image);
		imageView.setVisibility(View.VISIBLE);
		// The image is cleared and made visible before a bitmap is set or a URL load starts.
		imageView.setBitmap((Bitmap)null);

		String date = conv.getFormattedTime();
		String text;
		if (conv.isDirect()) {
			text = "我: " + conv.getText();
			// Direct messages show the current user's avatar from the stored profile. A ready
			// bitmap is used when present; otherwise the profile's image URL is loaded.
			UserProfile user = AppState.loadProfile(activity);
			Bitmap thumb = user.getAvatarBitmap(activity);
			if (thumb != null) {
				imageView.setBitmap(thumb);
			} else {
				imageView.loadImage(user.getImageUrl());
			}
		} else {
			// Messages from the other party are prefixed with that party's name. Their avatar uses
			// the message's cached bitmap, or else its image URL.
			text = conv.getOppositeName() + ": " + conv.getText();
			Bitmap thumb = conv.loadAvatar(activity);
			if (thumb != null) {
				imageView.setBitmap(thumb);
			} else {
				imageView.loadImage(conv.getOppositeImageUrl());
			}
			imageView.setOnClickListener(new OpenProfileClickListener(this,conv));
		}
		// Both branches set the typeface, so each row's weight always matches its read state.
		if (!conv.isRead()) {
			contentView.setTypeface(Typeface.DEFAULT_BOLD);
			dateView.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			contentView.setTypeface(Typeface.DEFAULT);
			dateView.setTypeface(Typeface.DEFAULT);
		}

		contentView.setText(text);
		dateView.setText(date);
		return view;
	}
}
