/*
 * Binds DoubanItem objects to row_info rows showing title, address, start text and a thumbnail
 * loaded from the item's small picture URL. The inflater is taken once from the activity and
 * reused for every new row, and recycled rows are refilled in place.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.DoubanItem;
import iw.avatar.widget.AsyncImageView;

import java.util.List;

public final class InfoListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items;

	public InfoListAdapter(Activity activity, List items) {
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
		// Every element must be a DoubanItem, since both this cast and the one in getView would
		// fail otherwise; the id is the item's hashCode.
		return ((DoubanItem) items.get(location)).hashCode();
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.row_info, null);
		}
		
		DoubanItem item = (DoubanItem) items.get(location);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView address = (TextView) view.findViewById(R.id.subject);
		TextView startText = (TextView) view.findViewById(R.id.startText);
		AsyncImageView imageView = (AsyncImageView) view.findViewById(R.id.empImg);

		title.setText(item.getTitle());
		address.setText(item.getAddress());
		startText.setText(item.getStartText());
		imageView.loadImage(item.getSmallPicUrl());
		
		return view;
	}
}
