/*
 * Handles a tap on one app row. The row's parent list carries a BannerView tag, and that banner's
 * pageListener, when set, gets the app. Otherwise PearlCurtainActivity opens with the app's index
 * in AppCache.apps.
 */
package com.solsalio.View;

import android.content.Intent;
import android.view.View;

import com.solsalio.data.AppCache;
import com.solsalio.model.AppInfo;

final class ItemClickListener implements View.OnClickListener {
	final ExchangeListAdapter adapter;
	final AppInfo app;

	ItemClickListener(ExchangeListAdapter adapter, AppInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public final void onClick(View view) {
		BannerView banner = (BannerView) ((View) view.getParent()).getTag();
		if (banner != null && banner.pageListener != null) {
			banner.pageListener.onAppSelected(app);
		} else {
			Intent intent = new Intent(adapter.context, PearlCurtainActivity.class);
			// indexOf gives -1 when the app is not in the current cache.
			intent.putExtra("position", AppCache.apps.indexOf(app));
			adapter.context.startActivity(intent);
		}
	}
}
