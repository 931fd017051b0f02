/*
 * Builds the bottom banner by inflating the curtain layout and pinning it full-width to the bottom
 * of the container. It fills the row from the first cached app, then wires the handle and the row
 * to listeners that reach back through this object's fields.
 */
package com.solsalio.View;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsalio.data.AppCache;
import com.solsalio.download.IconLoader;
import com.solsalio.download.ResourceUtils;
import com.solsalio.model.AppInfo;

/**
 * The banner at the bottom of the host: its handle opens and closes it, its row shows the first
 * cached app and opens the full list.
 */
final class BannerLoader {
	final Context context;
	final CurtainLayout panel;

	BannerLoader(Context context, ViewGroup container) {
		this.context = context;
		panel = (CurtainLayout) View.inflate(context, ResourceUtils.getLayoutId("exchange_big_handler_bottom_content"), null);
		container.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		// AppCache.apps must hold at least one app, or get(0) throws IndexOutOfBoundsException.
		AppInfo first = AppCache.apps.get(0);
		ImageView icon = (ImageView) panel.findViewById(ResourceUtils.getId("exchange_appIcon0"));
		// The icon URL is the app's description field, and IconLoader fills the view later on its
		// own thread.
		new IconLoader(context, icon, first.description).start();
		TextView name = (TextView) panel.findViewById(ResourceUtils.getId("exchange_name0"));
		name.setText(first.packageName);

		panel.findViewById(ResourceUtils.getId("exchange_titleContainer")).setOnClickListener(new ToggleClickListener(this));
		panel.findViewById(ResourceUtils.getId("exchange_display")).setOnClickListener(new OpenListClickListener(this));
	}
}
