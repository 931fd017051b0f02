/*
 * Shows deal items with a picture, discount, original and current price, expiry text, title and an
 * optional distance line. Rows are recycled through convertView, and each varying view is set on
 * every bind so a reused row keeps no stale values.
 */
package iw.avatar.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.GroupOnItem;
import iw.avatar.widget.AsyncImageView;

import java.util.List;

public final class ShowDistanceAdapter extends BaseAdapter {
	// Fields
	private LayoutInflater inflater;
	private Context context;
	private List items;

	// Constructors
	public ShowDistanceAdapter(Context context, List items) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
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
		// Ids are the item's hashCode, so equal items report the same id.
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
		GroupOnItem item = (GroupOnItem) items.get(position);
		// convertView is reused when given; the distance, flag and text views below are all reset
		// for the new item.
		View view = convertView == null
				? inflater.inflate(R.layout.list_item_multiple, null)
				: convertView;

		AsyncImageView thumbView = (AsyncImageView) view
				.findViewById(R.id.thumb_image);
		TextView discountView = (TextView) view.findViewById(R.id.discount);
		TextView origPriceView = (TextView) view.findViewById(R.id.orig_price);
		TextView currentPriceView = (TextView) view
				.findViewById(R.id.current_price);
		TextView expireView = (TextView) view.findViewById(R.id.expire_text);
		TextView titleView = (TextView) view.findViewById(R.id.content);
		TextView distanceView = (TextView) view.findViewById(R.id.distance);
		// A null or empty distance hides the line; otherwise it is shown after a fixed prefix.
		String distanceText = item.getDistanceText(context);
		if (distanceText != null && distanceText.length() > 0) {
			distanceView.setText("距离 " + distanceText);
			distanceView.setVisibility(View.VISIBLE);
		} else {
			distanceView.setVisibility(View.GONE);
		}
		ImageView expiredView = (ImageView) view.findViewById(R.id.expired_flag);
		// The flag is hidden first and then shown only for expired items, so a recycled row never
		// keeps it.
		expiredView.setVisibility(View.GONE);
		if (item.isExpired()) {
			expiredView.setVisibility(View.VISIBLE);
		}

		thumbView.loadImage(item.getSmallPicUrl());
		// A discount text containing '-' is replaced by the available_now string; otherwise the
		// discount string resource is appended to it.
		if (item.getDiscountText().contains("-")) {
			discountView.setText(context.getString(R.string.available_now));
		} else {
			discountView.setText(item.getDiscountText()
					+ context.getString(R.string.str_discount));
		}
		origPriceView.setText(context.getString(R.string.rmb_sign)
				+ item.getOrigPrice());
		currentPriceView.setText(context.getString(R.string.rmb_sign)
				+ item.getCurrentPrice());
		// Concatenating with an empty string turns a null expire text into the text "null" rather
		// than passing null.
		expireView.setText("" + item.getExpireText());
		titleView.setText(item.getTitle());
		return view;
	}
}
