/*
 * Binds DianpinActivityItem objects to row_rating rows: title, average cost label, tags, a
 * distance text computed with the stored context, a thumbnail and a star rating bar. A discounts
 * icon marks items that have deals. The activity supplies both the inflater and that context.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.DianpinActivityItem;
import iw.avatar.widget.AsyncImageView;
import iw.avatar.widget.MyRatingBar;

import java.util.List;

public final class RatingListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items;
	
	private Context context;

	public RatingListAdapter(Activity activity, List items) {
		this.context = activity;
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
		return ((DianpinActivityItem) items.get(location)).hashCode();
	}

	public View getView(int location, View convertView, ViewGroup parent) {

		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.row_rating, null);
		}

		DianpinActivityItem item = (DianpinActivityItem) items.get(location);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView averageCost = (TextView) view.findViewById(R.id.subject);
		TextView tags = (TextView) view.findViewById(R.id.startText);
		TextView distance = (TextView) view.findViewById(R.id.distance);
		ImageView deals = (ImageView) view.findViewById(R.id.deals);
		// INVISIBLE keeps the icon's space so rows line up with or without deals; it is reset on
		// every bind because views are recycled.
		if(item.hasDiscounts()) {
			deals.setVisibility(View.VISIBLE);
		}else {
				deals.setVisibility(View.INVISIBLE);
		}
		AsyncImageView empImg = (AsyncImageView) view.findViewById(R.id.empImg);
		MyRatingBar rating = (MyRatingBar) view.findViewById(R.id.rating);
		
		title.setText(item.getTitle());
		// The average cost is concatenated between a fixed prefix and a currency unit, so a value
		// of 80 appears as the digits 80 between them.
		averageCost.setText("人均" + item.getAverageCost() + "元");
		tags.setText(item.getTags());
		distance.setText(item.getDistanceText(context));
		// Star level is on a scale ten times the bar's, so 45 shows as 4.5 stars.
		rating.setRating(item.getStarLevel()/10f);
		
		empImg.loadImage(item.getSmallPicUrl());
		return view;
	}
}
