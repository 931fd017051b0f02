/*
 * List adapter over AppInfo items that inflates a new row for each position, and can show a header
 * layout in place of the first row. Ordinary rows get an icon loaded by IconLoader, text fields
 * filled from the item and a click listener bound to that item.
 */
package com.solsalio.View;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.solsalio.download.AppConstants;
import com.solsalio.download.IconLoader;
import com.solsalio.download.ResourceUtils;
import com.solsalio.model.AppInfo;

public final class ExchangeListAdapter extends ArrayAdapter {

	boolean showHeader;
	Context context;
	int layoutResId;

	public ExchangeListAdapter(Context context,List items, int layoutResId, boolean showHeader) {
		super(context,android.R.layout.simple_list_item_checked,items);
		this.context = context;
		this.layoutResId= layoutResId;
		this.showHeader = showHeader;
	}

	@Override
	public long getItemId(int position) {
		// Every list element must be an AppInfo, or the cast fails.
		AppInfo item = (AppInfo) getItem(position);
		return item.id;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		if (convertView != null) {
			// a recycled view may hold another row's content or the header layout, so a fresh one is built
			convertView = null;
		}
		AppInfo item = (AppInfo) getItem(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// otherwise we need to build a whole view per usual
		convertView = inflater.inflate(layoutResId, null);
		// With showHeader, position 0 shows only the header, so the first item's data is not
		// displayed and gets no click listener; the row inflated above is discarded.
		if (showHeader && position == 0) {
			Log.i(AppConstants.logTag, "show header");
				convertView = inflater.inflate(ResourceUtils.getLayoutId("exchange_recom_header"), null);
		} else {
			ImageView icon = (ImageView) convertView.findViewById(ResourceUtils.getViewId("exchange_icon"));
			if (icon != null) {
				// A new loader starts on every getView call for this row.
				IconLoader loader = new IconLoader(context, icon, item.description);
				loader.start();
			}
			// Each lookup is null-checked, so a layout lacking a field still fills in the rest.
			TextView name = (TextView) convertView.findViewById(ResourceUtils.getViewId("exchange_name"));
			if (name != null) {
				name.setText(item.packageName);
			}
			TextView des = (TextView) convertView.findViewById(ResourceUtils.getViewId("exchange_des"));
			if (des != null) {
				des.setText(item.directory);
			}
			TextView size = (TextView) convertView.findViewById(ResourceUtils.getViewId("exchange_size0"));
			if (size != null) {
				// item.timeout goes through AppConstants.formatSize for display.
				size.setText(AppConstants.formatSize(item.timeout));
			}
			convertView.setOnClickListener(new ItemClickListener(this, item));
		}
		return convertView;
	}

	


}
