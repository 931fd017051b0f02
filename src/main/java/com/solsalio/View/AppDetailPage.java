/*
 * Shows one cached app's details and, in a list view, the other cached apps. The constructor needs
 * AppCache to be ready; if it is not, the host activity is finished and nothing is bound. bindApp
 * reads AppCache.apps at index. It fills the views, which it finds by resource name in container,
 * and builds the list through BannerView. It also wires the back, more and download buttons.
 * BannerView reports a picked app back through onAppSelected, which moves index and runs bindApp
 * again, so the whole page is rebuilt for each selection.
 */
package com.solsalio.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsalio.data.AppCache;
import com.solsalio.data.DetailListener;
import com.solsalio.data.ListLoadTask2;
import com.solsalio.model.AppInfo;
import com.solsalio.download.AppConstants;
import com.solsalio.download.IconLoader;
import com.solsalio.download.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppDetailPage implements DetailListener {

	ListView listView;
	public Context activity;
	Context context;
	public ViewGroup container;
	/**
	 * Number of leading cache entries used for the list, capped at the cache size when the page is
	 * constructed.
	 */
	public int count;
	/**
	 * Position in AppCache.apps of the app shown in the detail views; onAppSelected changes it
	 * before rebinding.
	 */
	public int index=0;
	/**
	 * Loaded once and reused on later rebinds, so only its listener and interpolator are set
	 * again.
	 */
	Animation loadAnimation;
	public AppDetailPage(Context activity, ViewGroup container, int count,int index) {
		this.index = index;
		this.activity = activity;
		this.container = container;
		this.context = activity;
		// Finishing casts activity, so the context passed in must be an Activity.
		if (!AppCache.isReady()) {
			((Activity) activity).finish();
		} else {
			int total = AppCache.apps.size();

			// For example, a count of 10 with 4 cached apps gives 4, which keeps the later get(i)
			// and subList calls in range.
			this.count = count > total ? total : count;

			bindApp();
		}
	}
	private void bindApp() {

		listView = (ListView) container.findViewById(ResourceUtils.getId("exchange_list"));
		listView.setCacheColorHint(Color.argb(0, 255, 255, 255));

		final ScrollView scrollView = (ScrollView) container.findViewById(ResourceUtils.getId("exchange_ScrollView"));
		final ImageView progressView = (ImageView) container.findViewById(ResourceUtils.getId("exchange_pb"));

		// The progress image shows and the content stays hidden until LoadAnimationListener sees
		// the animation end.
		progressView.setBackgroundResource(ResourceUtils.getDrawableOrAnimId("exchange_loading"));
		progressView.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);

		if (loadAnimation == null) {
			loadAnimation = AnimationUtils.loadAnimation(context, ResourceUtils.getDrawableOrAnimId("exchange_progressbar"));
		}
		loadAnimation.setInterpolator(new LinearInterpolator());
		// A new listener is attached on every bind, replacing the one from the previous bind.
		loadAnimation.setAnimationListener(new LoadAnimationListener(this));
		progressView.startAnimation(loadAnimation);

		// index must be within the cache; onAppSelected falls back to 0 to keep it so.
		AppInfo currentApp = AppCache.apps.get(index);

		ImageView appIcon = (ImageView) container.findViewById(ResourceUtils.getId("exchange_appIcon0"));
		// The icon view and the app's description field are handed to IconLoader, which is started
		// at once.
		IconLoader loader = new IconLoader(activity, appIcon, currentApp.description);
		loader.start();

		TextView appName = (TextView) container.findViewById(ResourceUtils.getId("exchange_name0"));
		appName.setText(currentApp.packageName);

		TextView appSize = (TextView) container.findViewById(ResourceUtils.getId("exchange_size0"));
		// The displayed size is formatSize applied to the app's timeout field.
		appSize.setText(AppConstants.formatSize(currentApp.timeout));

		TextView appDify = (TextView) container.findViewById(ResourceUtils.getId("exchange_content0"));
		appDify.setText(currentApp.directory);

		TextView dev = (TextView) container.findViewById(ResourceUtils.getId("exchange_dev"));
		// The developer and name views get fixed Chinese label prefixes before the field values.
		dev.setText("开发：" + currentApp.unknownLabel);

		TextView appname = (TextView) container.findViewById(ResourceUtils.getId("exchange_appname"));
		appname.setText("名称：" + currentApp.packageName);

		TextView appDetail = (TextView) container.findViewById(ResourceUtils.getId("exchange_des0"));
		appDetail.setText(currentApp.fileName);

		// first entry is a placeholder, dropped again when no other app follows
		List<AppInfo> appList = new ArrayList<AppInfo>();
		appList.add(new AppInfo());
		// Keeps every entry whose packageName differs from the shown app. For example, with apps
		// A, B, C, count 3 and index 1, the list becomes [placeholder, A, C]. Entries sharing the
		// shown app's package name are all left out.
		for (int i = 0; i < count; i++) {
			if (!AppCache.apps.get(i).packageName.equals(AppCache.apps.get(index).packageName))
				appList.add(AppCache.apps.get(i));
		}
		// ListLoadTask2 receives a subList view over the first count cache entries, not a copy.
		new ListLoadTask2(0, context, AppCache.apps.subList(0, count)).start();

		boolean status = true;
		// For example, if the cache holds only the shown app, the list is just the placeholder, so
		// status becomes false and the list ends up empty.
		if (appList.size() == 1) {
			status = false;
			appList.remove(0);
		}
		BannerView banner = new BannerView(listView, context,ResourceUtils.getLayoutId("exchange_normal_banner"), status, appList);
		// Registering this page lets the banner call onAppSelected when an entry is chosen.
		banner.pageListener = this;

		final Button backBtn = (Button) container.findViewById(ResourceUtils.getId("exchange_back"));
		backBtn.setOnClickListener(new BackClickListener(this));

		Button moreButton = (Button) container.findViewById(ResourceUtils.getId("exchange_more"));

		// With exactly one cached app there is nothing more to browse, so the button is hidden
		// instead of wired.
		if (AppCache.isReady() && AppCache.apps.size() == 1)
			moreButton.setVisibility(View.GONE);
		else
			moreButton.setOnClickListener(new MoreClickListener(this));

		Button downBtn = (Button) container.findViewById(ResourceUtils.getId("exchange_download"));
		// The listener is tied to the app bound now; a later selection rebinds and attaches a new
		// one.
		downBtn.setOnClickListener(new DownloadClickListener(this, currentApp));

	}
	@Override
	public final void onAppSelected(AppInfo app) {
		// Linear search by packageName; the first match wins.
		int i = 0;
		for (i = 0; i < AppCache.apps.size(); i++) {
			if (app.packageName.equals(AppCache.apps.get(i).packageName)) {
				break;
			}
		}
		// falls back to the first app when the selected one is not in the cache
		if (i >= AppCache.apps.size()) {
			i = 0;
		}
		// Rebinding repopulates every view and rebuilds the list for the new index.
		index = i;
		bindApp();
	}

}
