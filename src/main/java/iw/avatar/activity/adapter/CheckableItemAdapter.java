/*
 * Shows each ProfileKey as a two-line checkable row, with the name and then the value, and keeps a
 * caller-supplied selection list in step with the check marks. getView sets each row's check state
 * from whether the selection list contains the item. It then binds a CheckableItemClickListener
 * that edits that same list on tap. The adapter keeps both lists by reference, so the caller sees
 * selection changes directly.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

import iw.avatar.R;
import app.avatar.model.ProfileKey;

public final class CheckableItemAdapter extends BaseAdapter {

	public CheckableItemAdapter(Activity activity, List items, List selected) {
		super();
		this.activity = activity;
		this.items = items;
		this.selected = selected;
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
		// Every row reports id 0, whatever its position.
		return 0;

	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
  
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.checkable_item,
					null);

		CheckedTextView textView = (CheckedTextView) view;

		ProfileKey item = (ProfileKey) items.get(position);

		textView.setText(item.getName() + "\n" + item.getValue());

		// A recycled row still carries the listener bound to its previous item. That listener is
		// dropped here, before the check state is set, and a new one bound to this item is
		// attached below.
		textView.setOnClickListener(null); 
  
		if (selected.contains(item))
			textView.setChecked(true);
		else
			textView.setChecked(false);
 
		textView.setOnClickListener(new CheckableItemClickListener(this,
				textView, item));
  
		return view;
	}  
  
	ColorStateList normalStyle = ColorStateList
			.valueOf(0xff000000);
	TextAppearanceSpan normalSpan = new TextAppearanceSpan("sans", Typeface.NORMAL, 18,
			normalStyle, null);

	ColorStateList grayStyle = ColorStateList.valueOf(0xff444444);
	TextAppearanceSpan graySpan = new TextAppearanceSpan("sans", Typeface.NORMAL, 16,
			grayStyle, null);

	private Activity activity;

	private List items;

	/**
	 * Package-visible so CheckableItemClickListener can add and remove items; it is the same list
	 * object the caller passed in.
	 */
	List selected;
}
