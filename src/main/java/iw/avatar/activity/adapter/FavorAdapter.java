/*
 * Shows saved favorites as rows with a colored site label and title, each row carrying a remove
 * button that is shown only in edit mode. The hosting activity must be a FavorActivity, since the
 * constructor casts it. The item list is shared with FavorRemoveListener, which deletes from it
 * and then asks this adapter to redraw.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.FavorActivity;
import app.avatar.model.ActivityItem;

import java.util.List;

public final class FavorAdapter extends BaseAdapter {

	FavorActivity activity;
	/**
	 * Read only in getView, so a change shows on rows built after it; visible rows keep their
	 * button state until the list rebuilds them.
	 */
	private boolean editMode = false;
	
	List items;
	
	public FavorAdapter(Activity activity, List items) {
		this.items = items;
		this.activity = (FavorActivity)activity;
	}


	
	public void setEditMode(boolean displayOn) {
		this.editMode = displayOn;
	}

	public int getCount() {
		return items.size();
	}
	
	
	public Object getItem(int position) {
		return position >= 0 && position < getCount() ? items.get(position) : null;
	}

	/**
	 * Ids come from the item's hashCode; positions outside 0 to count-1 give 0 instead of
	 * throwing.
	 */
	public long getItemId(int position) {
		return  position >= 0 && position < getCount() ? 
				((ActivityItem) items.get(position)).hashCode() : 0;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.row_favor, null);
		}
		
		TextView types = (TextView) view.findViewById(R.id.badge);
		TextView title = (TextView) view.findViewById(R.id.title);
		Button remove = (Button) view.findViewById(R.id.remove);
		if(!editMode) {
			remove.setVisibility(View.GONE);
		}else {
			remove.setVisibility(View.VISIBLE);
		}
		
		
		ActivityItem item = (ActivityItem) items.get(location);
		
		view.setTag(item);

		
		types.setTextColor(item.getSite().getColor(activity));
		types.setText(item.getSite().getLabel() + ": ");
		title.setTextColor(item.getSite().getColor(activity));
		title.setText(item.getTitle());

		// A new listener per bind ties the button to this row's current item, since a recycled
		// view otherwise keeps the listener for the item it showed before.
		remove.setOnClickListener(new FavorRemoveListener(this, item));

		return view;
	}
}
