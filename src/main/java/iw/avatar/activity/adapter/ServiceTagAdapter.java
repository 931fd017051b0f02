/*
 * Lists AreaSelection items in service_tag_item rows. The first line shows the name followed by
 * the tag in parentheses. The second line lists the content sources enabled for that area, each
 * label in its source's color. Each row view also stores its item through setTag.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import iw.avatar.R;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.property.area.AreaSelection;

public final class ServiceTagAdapter
		extends BaseAdapter {

	public ServiceTagAdapter(Activity activity, List cities) {
		super();
		this.activity = activity;
		this.items = cities;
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
		return position < items.size() && position >= 0?
				items.get(position): null;
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// Positions outside the list get id 0; valid ones use the item's hashCode.
		return position < items.size() && position >= 0?
				this.getItem(position).hashCode(): 0;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.service_tag_item,
					null);
		
		AreaSelection item = (AreaSelection)items.get(position);
		
		view.setTag(item);
		
		TextView nameView = (TextView) view.findViewById(R.id.label);
		TextView optionsView = (TextView) view.findViewById(R.id.summary);
		
		nameView.setText(item.getName() + "(" + item.getTag() + ")");
		
		SpannableStringBuilder sb = new SpannableStringBuilder();
		
		// Checks source codes 0 to 4. Each enabled one adds its label in its own color, and a
		// space goes before every label after the first one shown.
		for (int i=0;i<5;i++) {
			ContentSource c = ContentSource.fromCode(i);
			if (item.isChannelEnabled(c)) {
				if (sb.length() > 0)
					sb.append(" ");
				// start and end bracket only the label just appended, so each span colors one
				// label and not the separating space. For example, with labels of 2 and 3
				// characters the spans cover 0 to 2 and 3 to 6.
				int start = sb.length();
				sb.append(c.getLabel());				
				int end = sb.length();
				
				int color = c.getColor(activity);
				
				ForegroundColorSpan span = new ForegroundColorSpan(color);
				
				sb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		
		// A fixed placeholder text stands in when no source is enabled.
		if (sb.length() == 0)
			sb.append("暂无数据");
		
		optionsView.setText(sb);
		
		return view;
	}

	private List items;

	private Activity activity;
}
