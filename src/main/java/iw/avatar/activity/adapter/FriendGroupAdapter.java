/*
 * Lists message threads, one row per MessageThread, showing the last sender with the thread size,
 * the last text, the time and an unread badge. Threads with unread messages get their three text
 * lines wrapped in b tags, which Html.fromHtml turns into bold. The icon shows a cached avatar
 * bitmap when the thread returns one; otherwise it starts an asynchronous load from the last image
 * URL. Tapping the icon opens the sender's profile through FriendGroupClickListener.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import iw.avatar.R;
import app.avatar.model.MessageThread;
import iw.avatar.widget.AsyncImageView;

public final class FriendGroupAdapter extends BaseAdapter {

	public FriendGroupAdapter(Activity activity, List groups) {
		super();
		this.activity = activity;
		this.groups = groups;
	}

	/**
	 * @see android.widget.ListAdapter#getCount()
	 */
	@Override
	public final int getCount() {
		return groups.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return position >= 0 && position < groups.size()?
				groups.get(position): null;
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// Out-of-range positions get -1; valid ones use the thread's hashCode.
		return position >= 0 && position < groups.size()?
				getItem(position).hashCode(): -1;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.friends_group_item, parent, false);
		}
		
		MessageThread group = (MessageThread) groups.get(position);
		
		TextView countView = (TextView) view.findViewById(R.id.label);
		TextView sayerView = (TextView) view.findViewById(R.id.summary);
		TextView lastTextView = (TextView) view.findViewById(R.id.last_text);
		TextView timeView = (TextView) view.findViewById(R.id.date);
		AsyncImageView imageView = (AsyncImageView) view.findViewById(R.id.icon);
		
		// For example, a thread of 3 messages whose last sender name is N gives N(3).
		String sayer = group.getLastName() + "(" + group.size() + ")";
		String text = group.getLastText();
		String time = group.getFormattedTime();
		
		int unread = group.countUnread();
		
		// The badge shows the unread count as text, so 2 gives "2". With no unread messages the
		// badge is hidden, so a recycled row does not keep an old count.
		if (unread > 0) {
			countView.setText("" + unread);
			countView.setVisibility(View.VISIBLE);
			
			sayer = "<b>" + sayer + "</b>"; 
			text = "<b>" + text + "</b>"; 
			time = "<b>" + time + "</b>"; 
		} else {
			countView.setVisibility(View.GONE);
		}

		sayerView.setText(Html.fromHtml(sayer));
		lastTextView.setText(Html.fromHtml(text));
		timeView.setText(Html.fromHtml(time));
		
		Bitmap bmp = group.loadLastAvatar(activity);
		
		if (bmp != null)
			imageView.setBitmap(bmp);
		else
			imageView.loadImage(group.getLastImageUrl());
		
		imageView.setOnClickListener(new FriendGroupClickListener(this, group));
		
		return view;
	}

	/**
	 * Package-visible so FriendGroupClickListener can start an activity from it.
	 */
	Activity activity;
	
	private List groups; 
}
