/*
 * Lists message threads with a checkbox per row and tracks which rows are ticked, so getSelected
 * can return the chosen threads. Check state lives in a boolean array parallel to the item list,
 * written by GroupCheckListener when a box changes and read back whenever a row is bound.
 * RowClickListener lets a tap on the whole row toggle the box. Threads with unread messages get a
 * count badge and bold text.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.MessageThread;

import java.util.ArrayList;
import java.util.List;

public final class GroupListAdapter extends BaseAdapter {

	private Activity activity;
	
	/**
	 * Indexed like items and sized from the list at construction; kept here and not in the
	 * CheckBox because row views are recycled across positions.
	 */
	boolean[] checked;
	
	private List items;

	public GroupListAdapter(Activity activity, List receivers) {
		this.activity = activity;
		this.items = receivers;
		this.checked = new boolean[receivers.size()];
	}
	
	/**
	 * Returns the threads whose flag is set, in list order, or an empty list when none are ticked.
	 */
	public List getSelected() {
		List list = new ArrayList();
		for (int i = 0, j = checked.length; i < j; i++) {
			if (checked[i]) {
				list.add(items.get(i));
			}
		}
		return list;
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int location) {
		return items.get(location);
	}

	public long getItemId(int location) {
		return getItem(location).hashCode();
	}

	public View getView(final int location, View convertView, ViewGroup parent) {

		View view = convertView;

		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.row_group, null);
		}

		final MessageThread item = (MessageThread) items.get(location);

		View thumb = view.findViewById(R.id.thumb); 
		thumb.setVisibility(View.GONE);
		
		TextView badge = (TextView) view.findViewById(R.id.badge);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView subject = (TextView) view.findViewById(R.id.subject);
		TextView sendDate = (TextView) view.findViewById(R.id.startText);
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
		checkbox.setVisibility(View.VISIBLE);
		
		String titleHtml = item.getLastName() + "(" + item.size() + ")";
		String subjectHtml = item.getLastText();
		String sendDateHtml = item.getFormattedTime();
		
		int unreadCount = item.countUnread();
		if (unreadCount > 0) {
			badge.setText("" + unreadCount);
			badge.setVisibility(View.VISIBLE);
			titleHtml = "<b>" + titleHtml + "</b>";
			subjectHtml = "<b>" + subjectHtml + "</b>";
			sendDateHtml = "<b>" + sendDateHtml + "</b>";
		} else {
			badge.setVisibility(View.GONE);
		}
		
		title.setText(Html.fromHtml(titleHtml));
		subject.setText(Html.fromHtml(subjectHtml));
		sendDate.setText(Html.fromHtml(sendDateHtml));

		
		// The new listener must be attached before setChecked: otherwise the recycled view's old
		// listener would fire and copy this row's state into another position's slot.
		checkbox.setOnCheckedChangeListener(new GroupCheckListener(this, location));
		view.setOnClickListener(new RowClickListener(this, checkbox));
		
		checkbox.setChecked(checked[location]);
		
		return view;
	}
}
