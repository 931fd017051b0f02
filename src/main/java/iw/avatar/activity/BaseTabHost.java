/*
 * Builds a tab host screen. onCreate requests a title-less window, sets getTabHostLayout, and
 * calls initTabHost to fetch the host, widget and activity manager. It then calls initTabs, where
 * subclasses fill tabCount, tabTitles, tabIntents and optionally tabIcons. Each index gets an
 * indicator from createTabView and a spec tagged by its title, and the tab named by the
 * extra_index extra (default 0) is selected last.
 */
package iw.avatar.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.widget.TabActivity;
import iw.avatar.widget.TabHost;
import iw.avatar.widget.TabSpecBuilder;
import iw.avatar.widget.TabWidget;

public abstract class BaseTabHost extends TabActivity {
	protected LocalActivityManager localActivityManager;

	protected int tabCount;

	protected CharSequence[] tabTitles;

	protected int[] tabIcons;

	protected Intent[] tabIntents;

	protected TabHost tabHost;

	protected TabWidget tabWidget;

	TabSelectListener listener;

	protected int getTabHostLayout() {
		return R.layout.tab_host;
	}

	protected int getTabItemLayout() {
		return R.layout.tab_item;
	}

	protected View createTabView(int index) {
		View tabview = getLayoutInflater().inflate(getTabItemLayout(), null);
		TextView tvTitle = (TextView) tabview.findViewById(android.R.id.title);
		ImageView ivIcon = (ImageView) tabview.findViewById(android.R.id.icon);

		tvTitle.setText(tabTitles[index]);
		// Icons are optional: a null array, or an item layout without an icon view, leaves the
		// image unset.
		if (ivIcon != null && tabIcons != null) {
			ivIcon.setImageResource(tabIcons[index]);
		}

		tabview.setBackgroundResource(getTabBackground(index));

		return tabview;
	}

	protected abstract int getTabBackground(int index);

	protected void initTabHost() {
		tabHost = this.getTabHost();
		tabWidget = tabHost.getTabWidget();
		localActivityManager = this.getLocalActivityManager();
	}

	protected abstract void initTabs();

	/**
	 * A listener must be set before the loop in onCreate, for example inside initTabs, for tab
	 * clicks to be wired.
	 */
	protected final void setListener(TabSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this.getTabHostLayout());

		initTabHost();
		initTabs();

		// Every array must hold at least tabCount entries; titles double as tab tags, so two equal
		// titles give equal tags.
		for (int i = 0; i < tabCount; i++) {
			Intent intent = tabIntents[i];
			View tabview = createTabView(i);
			String title = tabTitles[i].toString();

			TabSpecBuilder tabSpec = tabHost.newTabSpec(title)
					.setIndicator(tabview).setIntent(intent);

			tabHost.addTab(tabSpec);
			if (listener != null) {
				tabview.setOnClickListener(new TabClickListener(this, i));
			}
		}

		int index = getIntent().getIntExtra("extra_index", 0);
		tabHost.setCurrentTab(index);
	}
}
