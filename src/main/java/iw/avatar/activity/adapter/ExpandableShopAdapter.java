/*
 * Presents a two-level list from a PropertyTreeSource: groups are area names read as Strings, and
 * children are CinemaItem shops drawn in the cinema_item layout. Both private getters cast
 * whatever the source returns. The source must therefore hold Strings at group level and
 * CinemaItem objects at child level, or a ClassCastException follows. Group and child counts come
 * straight from the source, and ids are plain positions.
 */
package iw.avatar.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.CinemaItem;

public final class ExpandableShopAdapter extends BaseExpandableListAdapter {

	private PropertyTreeSource data;
	private Activity activity;

	private CinemaItem getShop(int groupPosition, int childPosition) {
		Object shop = data.getChildItem(groupPosition, childPosition);
		return (CinemaItem)shop;
	}

	private String getGroupName(int groupPosition) {
		return (String)data.getGroupItem(groupPosition);
	}

	/**
	 * True only for a non-null string of length one or more; a blank such as a single space still
	 * counts as present.
	 */
	private static boolean isNotEmpty(String phones) {
		return phones != null && phones.length() > 0;
	}
    
	/**
	 * @see android.widget.ExpandableListAdapter#getChild(int, int)
	 */
	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return getShop(groupPosition, childPosition);
	}

	/**
	 * @see android.widget.ExpandableListAdapter#getChildId(int, int)
	 */
	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Child ids are the child's position within its group; for example, the third child of any
		// group gets id 2.
		return childPosition;
	}

	/**
	 * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean,
	 *      android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getChildView(int groupPosition, int childPosition,
																 boolean isLastChild, View convertView, ViewGroup parent) {
		CinemaItem shop = getShop(groupPosition, childPosition);
		
		View view = convertView;
		// Reuses the recycled row if there is one; otherwise inflates a new row without attaching
		// it to a parent.
		if (view == null)
			view = activity.getLayoutInflater().
					inflate(R.layout.cinema_item, null);
		
		TextView label = (TextView) view.findViewById(R.id.name);
        TextView distance = (TextView) view.findViewById(R.id.distance);
        TextView rating = (TextView) view.findViewById(R.id.rating);
        TextView address = (TextView) view.findViewById(R.id.address);
        TextView hours = (TextView) view.findViewById(R.id.business_hours);
        
        label.setText(shop.getName());
        
        // Each optional field is explicitly shown or hidden on every call, because a recycled row
        // may still show the previous shop's text and visibility. GONE also removes an empty
        // field's space from the layout.
        if (isNotEmpty(shop.getDistanceText(activity))) {
        	distance.setVisibility(View.VISIBLE);
        	distance.setText(shop.getDistanceText(activity));
        } else {
        	distance.setVisibility(View.GONE);
        }
        
        /**If score is not empty*/
        if (((CinemaItem)shop).getScore() > 0.0) {
        	rating.setVisibility(View.VISIBLE);
        	rating.setText("评分：" + shop.getScore());
        } else {
        	rating.setVisibility(View.GONE);
        }
        
        /**If address is not empty*/
        if (isNotEmpty(shop.getAddress())) {
	        address.setVisibility(View.VISIBLE);
	        address.setText("地址：" + shop.getAddress());
        } else {
        	address.setVisibility(View.GONE);
        }
        
        /**If business hours is not empty*/
        if (isNotEmpty(shop.getBusinessHours())) {
        	hours.setVisibility(View.VISIBLE);
        	hours.setText("营业时间：" + shop.getBusinessHours());
        } else {
        	hours.setVisibility(View.GONE);
        }
        
        return view;
	}

	/**
	 * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
	 */
	@Override
	public final int getChildrenCount(int groupPosition) {
		return data.countChildren(groupPosition);
	}

	/**
	 * @see android.widget.ExpandableListAdapter#getGroup(int)
	 */
	@Override
	public final Object getGroup(int groupPosition) {
		return getGroupName(groupPosition);
	}

	/**
	 * @see android.widget.ExpandableListAdapter#getGroupCount()
	 */
	@Override
	public final int getGroupCount() {
		return data.countGroups();
	}

	/**
	 * @see android.widget.ExpandableListAdapter#getGroupId(int)
	 */
	@Override
	public final long getGroupId(int groupPosition) {
		// Group ids equal group positions. Because hasStableIds returns true, the list treats
		// position n as the same group across data changes.
		return groupPosition;
	}

	/**
	 * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean,
	 *      android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
																 View convertView, ViewGroup parent) {
		String areaName = (String)getGroupName(groupPosition);

		View view = convertView;
		if (view == null)
			view = activity.getLayoutInflater().
					inflate(R.layout.expandable_group_item, null);

		TextView textView = (TextView) view.findViewById(android.R.id.text1);
		textView.setText(areaName);
		return view;
	}

	/**
	 * @see android.widget.ExpandableListAdapter#hasStableIds()
	 */
	@Override
	public final boolean hasStableIds() {
		return true;
	}

	/**
	 * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
	 */
	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Keeps references to both arguments; the adapter only calls getters on the data source.
	 */
	public ExpandableShopAdapter(Activity activity, PropertyTreeSource data) {
		super();
		this.data = data;
		this.activity = activity;
	}
}
