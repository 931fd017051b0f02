/*
 * Shows a flat list of CinemaItem shops in the cinema_item layout, drawing each row the same way
 * as the child rows of ExpandableShopAdapter. The name is always shown; distance, score, address
 * and business hours appear only when present. A null list is treated as empty by getCount and
 * getItem.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import iw.avatar.R;
import app.avatar.model.CinemaItem;

public final class ShopListAdapter extends BaseAdapter {

	/**
	 * @see android.widget.ListAdapter#getCount()
	 */
	@Override
	public final int getCount() {
		return shops != null? shops.size(): 0;
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		// Positions at or past the end return null rather than reaching the list.
		if (shops != null && position < shops.size())
			return shops.get(position);
		return null;
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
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
			view = inflater.inflate(R.layout.cinema_item, null);

		CinemaItem shop = (CinemaItem) shops.get(position);
		
		TextView label = (TextView) view.findViewById(R.id.name);
		TextView distance = (TextView) view.findViewById(R.id.distance);
		TextView rating = (TextView) view.findViewById(R.id.rating);
		TextView address = (TextView) view.findViewById(R.id.address);
		TextView hours = (TextView) view.findViewById(R.id.business_hours);

		label.setText(shop.getName());

		// Every optional field is shown or hidden on each call, because a recycled row may still
		// carry the last shop's text and visibility.
		if (isNotEmpty(shop.getDistanceText(context))) {
			distance.setVisibility(View.VISIBLE);
			distance.setText(shop.getDistanceText(context));
		} else {
			distance.setVisibility(View.GONE);
		}

		/** If score is not empty */
		if (shop.getScore() > 0.0) {
			rating.setVisibility(View.VISIBLE);
			rating.setText("评分：" + shop.getScore());
		} else {
			rating.setVisibility(View.GONE);
		}

		/** If address is not empty */
		if (isNotEmpty(shop.getAddress())) {
			address.setVisibility(View.VISIBLE);
			address.setText("地址：" + shop.getAddress());
		} else {
			address.setVisibility(View.GONE);
		}

		/** If business hours is not empty */
		if (isNotEmpty(shop.getBusinessHours())) {
			hours.setVisibility(View.VISIBLE);
			hours.setText("营业时间：" + shop.getBusinessHours());
		} else {
			hours.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Takes the inflater from the activity once. The list is kept by reference, so later changes
	 * to it show after the next data-set notification.
	 */
	public ShopListAdapter(Activity context, List shopList) {
		super();
		this.inflater = context.getLayoutInflater();
		this.shops = shopList;
		this.context = context;
	}

	private static boolean isNotEmpty(String phones) {
		return phones != null && phones.length() > 0;
	}

	private List shops;

	private LayoutInflater inflater;

	private Context context;

}
