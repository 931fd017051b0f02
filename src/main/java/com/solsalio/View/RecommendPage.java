/*
 * Builds a recommended-apps page in two steps. The constructor finds the list view and starts a
 * ListLoadTask with this page as its listener. onListLoaded then caps count at the cache size and
 * sets a fixed title. It also fills the list through a BannerView with the highlight layout and
 * wires the back button.
 */
package com.solsalio.View;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solsalio.data.AppCache;
import com.solsalio.data.AppListListener;
import com.solsalio.data.ListLoadTask;
import com.solsalio.download.ResourceUtils;

public final class RecommendPage implements AppListListener {

	Context context;
	public ViewGroup container;
	ListView listView;
	/**
	 * Requested number of apps, capped only once the list has loaded.
	 */
	public int count;

	public RecommendPage(Context activity, ViewGroup container, int count) {
		this.container = container;
		this.context = activity;
		this.count = count;
		listView = (ListView) container.findViewById(ResourceUtils.getId("exchange_list"));

		this.count = count;
		// Loading starts last, so container and listView are already set if the callback arrives.
		new ListLoadTask(context, this).start();
	}

	@Override
	public final void onListLoaded(int status) {

		int total = AppCache.apps.size();
		// For example, a request for 20 with 8 cached apps shows 8.
		count = count > total ? total : this.count;

		TextView titleView = (TextView) container.findViewById(ResourceUtils.getId("exchange_notice_txt"));
		titleView.setText("精品应用推荐");

		// The BannerView fills listView itself; no reference to it is kept.
		new BannerView(listView, context,ResourceUtils.getLayoutId("exchange_highlight_banner"), count);

		Button backBtn = (Button) container.findViewById(ResourceUtils.getId("exchange_back"));
		backBtn.setOnClickListener(new RecommendBackListener(this));

	}
}
