/*
 * Shows alliance info entries as thumbnail-and-title rows. convertView is reused when given, and
 * the display name and image URL are bound on every call.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.property.AllianceInfo;
import iw.avatar.widget.AsyncImageView;

import java.util.List;

public final class PropertyListAdapter extends BaseAdapter {
	// Fields
	List items;
	Activity activity;
	LayoutInflater inflater;

	// Constructors
	public PropertyListAdapter(Activity activity, List items) {
		this.items = items;
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// Ids are the entry's hashCode, so equal entries report the same id.
		return getItem(position).hashCode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A reused row needs no reset, because both of its views are set again below.
		View view = convertView == null
				? inflater.inflate(R.layout.list_item_thumb_title, null)
				: convertView;
		AllianceInfo item = (AllianceInfo) items.get(position);

		TextView titleView = (TextView) view.findViewById(R.id.title);
		AsyncImageView thumbView = (AsyncImageView) view
				.findViewById(R.id.thumb_image);

		titleView.setText(item.getDisplayName());
		thumbView.loadImage(item.getImageUrl());
		return view;
	}
}
