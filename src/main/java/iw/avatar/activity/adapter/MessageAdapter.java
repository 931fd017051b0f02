/*
 * Shows a list of CommentItem objects in the friends_message_item layout, one comment per row with
 * avatar, author name, time and text. The avatar uses the profile's bitmap when the item has a
 * profile and that bitmap is non-null. Otherwise the AsyncImageView is asked to load the profile
 * URL.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import iw.avatar.R;
import app.avatar.model.CommentItem;
import iw.avatar.widget.AsyncImageView;

public final class MessageAdapter extends BaseAdapter {

	public MessageAdapter(Activity activity, List messages) {
		super();
		this.activity = activity;
		this.items = messages;
	}

	/**
	 * @see android.widget.ListAdapter#getCount()
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return getItem(position).hashCode();
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null)
			view = activity.getLayoutInflater()
					.inflate(R.layout.friends_message_item, null);

		CommentItem item = (CommentItem) items.get(position);
		
		TextView nameView = (TextView) view.findViewById(R.id.name);
		TextView timeView = (TextView) view.findViewById(R.id.time);
		TextView textView = (TextView) view.findViewById(R.id.contents);
		AsyncImageView imageView = (AsyncImageView) view.findViewById(R.id.icon);
		
		// Stays null when there is no profile, which sends the row to the URL load below.
		Bitmap bmp = null;
		
		if (item.getProfile() != null)
			bmp = item.getProfile().getAvatarBitmap(activity);
				
		if (bmp != null)
			imageView.setBitmap(bmp);
		else 
			imageView.loadImage(item.getProfileUrl());
		
		nameView.setText(item.getProfileName());
		timeView.setText(item.getCreateTimeText());
		// Replies get a fixed reply label, the replied-to profile's display name and a colon
		// before the text; plain comments show the text alone.
		textView.setText((item.getSubProfile() != null? "回复" + item.getSubProfile().getDisplayName() + ":":"") + item.getText());

		return view;
	}

	private Activity activity;

	private List items;
}
