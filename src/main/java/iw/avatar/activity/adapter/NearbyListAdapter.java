/*
 * Lists GroupOnLocation entries as row_location rows with address, telephone and distance from the
 * user's current location, read through AppState. Each bind attaches fresh click listeners for the
 * row's map and phone images, tied to that row's item, and shows the map image only for items with
 * a valid location. The context is kept package-visible so NearbyClickListener can use it.
 */
package iw.avatar.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.location.Location;
import app.avatar.model.FormatUtils;
import app.avatar.model.GroupOnLocation;
import iw.avatar.util.AppState;
import iw.avatar.util.ViewUtils;

import java.util.List;

public final class NearbyListAdapter extends BaseAdapter {


	private LayoutInflater inflater;
	
	private List items;
	
	Context context;
	

	public NearbyListAdapter(Context context, List arrayList) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = (arrayList);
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

	public View getView(int location, View convertView, ViewGroup parent) {
		GroupOnLocation loc = (GroupOnLocation) items.get(location);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_location, null);
		}

		
		TextView distanceText = (TextView) convertView.findViewById(R.id.distanceText);
	    TextView tel = (TextView) convertView.findViewById(R.id.tel);
	    TextView address = (TextView) convertView.findViewById(R.id.address);

		View callView = convertView.findViewById(R.id.callImage);
		View phoneView = convertView.findViewById(R.id.phoneImage);
		callView.setOnClickListener(new NearbyClickListener(this, loc));
		phoneView.setOnClickListener(new ItemClickListener(this, loc));

		// ViewUtils gets the text plus ids of companion views in the same row, here the address
		// icon.
		ViewUtils.setTextAndToggleViews(address, loc.getAddress(), convertView, new int[]{R.id.addressImage});

		// An unknown distance is reported when either location is missing.
		Context context = this.context;
		Location itemLocation = loc.getLocation();
		Location currentLocation = AppState.getLocation(context);
		ViewUtils.setTextAndToggleViews(distanceText,
				FormatUtils.formatDistance(itemLocation != null && currentLocation != null ? itemLocation.distanceTo(currentLocation)
				: Double.MAX_VALUE), convertView, new int[]{R.id.route});


		if (callView != null) {
			// Shown only when the item has a location that reports itself valid; a null or invalid
			// location hides it.
			callView.setVisibility(loc.getLocation() != null && loc.getLocation().isValid()? View.VISIBLE : View.GONE);
		}
		int[] phoneIds = {R.id.phoneImage, R.id.telIcon};
		ViewUtils.setTextAndToggleViews(tel, loc.getTel(), convertView, phoneIds);
		
		// The remove control in this row layout is hidden on every bind in this list.
		convertView.findViewById(R.id.removeLocation).setVisibility(View.GONE);
		
		
		// Padding is in raw pixels, with extra space below each row.
		convertView.setPadding(10, 10, 10, 20);
		
		return convertView;
	}
}
