/*
 * Offers the valid social accounts plus one trailing row with no account as radio options, and
 * keeps the choice in a CachedImage that callers read through getSelected. getView binds each row,
 * restores its checked state from checkedPosition and attaches a listener. That listener records
 * the new position and then delegates to RadioCheckListener, which unchecks the other tracked
 * buttons and fills the selection. Row 0 is written into the selection whenever it is bound while
 * still the choice, so a selection exists before any click.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.CachedImage;
import app.avatar.model.SnsAccount;
import app.avatar.model.SnsAccounts;
import iw.avatar.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public final class RadioOptionAdapter extends BaseAdapter {
	// Field
	List radioButtons = new ArrayList();
	private LayoutInflater inflater;
	private SnsAccounts data;
	Context context;
	CachedImage selected;
	/**
	 * Index of the checked row, kept in the adapter because recycled buttons can be rebound to
	 * other rows.
	 */
	private int checkedPosition = 0;

	// Constructors
	public RadioOptionAdapter(Activity activity, SnsAccounts data) {
		context = activity;
		this.data = data;
		inflater = activity.getLayoutInflater();
		this.selected = new CachedImage(null, null);
	}

	// Method
	public final CachedImage getSelected() {
		return selected;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		// Example: three accounts of which two are valid give 3 rows, and the last row maps to no
		// account. Null data gives just that one row.
		return data == null ? 1 : data.countValid() + 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		SnsAccount item = null;
		if (position < getCount() && data != null) {
			int i = position;
			for (SnsAccount account : data.getAccounts()) {
				if (account != null && account.isValid()) {
					// This counts down over valid accounts only, so position 1 is the second valid
					// account and null or invalid ones are skipped. Positions at or past the valid
					// count leave item null.
					if (i-- == 0) {
						item = account;
						break;
					}
				}
			}
		}
		return item;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView == null
				? inflater.inflate(R.layout.list_item_image, null)
				: convertView;
		RadioButton radio = (RadioButton) view.findViewById(R.id.radio);
		TextView label = (TextView) view.findViewById(R.id.label);
		AsyncImageView image = (AsyncImageView) view.findViewById(R.id.thumb_image);

		SnsAccount item = (SnsAccount) getItem(position);
		if (item != null) {
			image.setVisibility(View.VISIBLE);
			label.setVisibility(View.GONE);
			image.loadImage(item.getImageUrl());
		} else {
			image.setVisibility(View.GONE);
			label.setVisibility(View.VISIBLE);
		}
		// Only the current choice is shown checked; row 0 is written into selected while it is the
		// choice.
		radio.setOnCheckedChangeListener(null);
		// The previous listener was detached first, so this setChecked does not fire it for the
		// row the button showed before.
		radio.setChecked(position == checkedPosition);
		if (position == 0 && checkedPosition == 0) {
			if (item != null) {
				selected.setBitmap(item.loadImage(context));
				selected.setKey(item.getImageUrl());
			} else {
				selected.setBitmap((Bitmap) null);
				selected.setKey((String) null);
			}
		}
		// Each button is added once, so rebinding a recycled row does not add it again.
		if (!radioButtons.contains(radio)) {
			radioButtons.add(radio);
		}
		final RadioCheckListener listener = new RadioCheckListener(this,position);
		final int row = position;
		radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					// Only checking changes checkedPosition; unchecking leaves the recorded choice
					// alone.
					checkedPosition = row;
				}
				listener.onCheckedChanged(button, isChecked);
			}
		});
		return view;
	}

}
