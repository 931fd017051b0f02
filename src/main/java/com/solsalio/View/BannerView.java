package com.solsalio.View;

import android.content.Context;
import android.widget.ListView;

import com.solsalio.data.AppCache;
import com.solsalio.data.DetailListener;
import com.solsalio.model.AppInfo;

import java.util.List;

/**
 * Fills a list with apps. A row tap goes to pageListener when one is set, otherwise it opens the
 * app's detail page; the list carries this view as its tag for that.
 */
final class BannerView {
	DetailListener pageListener;

	/**
	 * The first count cached apps.
	 */
	BannerView(ListView listView, Context context, int layout, int count) {
		this(listView, context, layout, false, AppCache.apps.subList(0, count));
	}

	BannerView(ListView listView, Context context, int layout, boolean showHeader, List<AppInfo> apps) {
		listView.setTag(this);
		listView.setAdapter(new ExchangeListAdapter(context, apps, layout, showHeader));
	}
}
