/*
 * Binds DamaiActivityItem objects to row_item rows: show name as title, place in the subject line,
 * the item's first two times as start text, and a thumbnail from its small picture URL. One
 * inflater from the activity builds new rows, and recycled rows are simply refilled.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.DamaiActivityItem;
import iw.avatar.widget.AsyncImageView;

import java.util.List;

public final class ItemListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items;

	public ItemListAdapter(Activity activity, List items) {
		this.items = items;
		inflater = activity.getLayoutInflater();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int location) {
		return items.get(location);
	}

	public long getItemId(int location) {
		// Each element must be a DamaiActivityItem for this cast to succeed; the id is its
		// hashCode.
		return ((DamaiActivityItem) items.get(location)).hashCode();
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.row_item, null);
		}
		DamaiActivityItem item = (DamaiActivityItem) items.get(location);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView address = (TextView) view.findViewById(R.id.subject);
		TextView startText = (TextView) view.findViewById(R.id.startText);
		AsyncImageView imageView = (AsyncImageView) view.findViewById(R.id.empImg);

		title.setText(item.getShowName());
		address.setText(item.getPlace());
		startText.setText(item.getFirstTwoTimes());
		imageView.loadImage(item.getSmallPicUrl());
		
		return view;
	}
}
