/*
 * Sets up a five-tab bottom bar. initTabs points tabs 1 to 4 at real screens only when
 * AppState.loadProfile returns a saved profile; otherwise they open TabEmptyActivity, while tab 0
 * is MATypesActivity in both cases. createTabView adds a colour state list to each indicator and,
 * on tab 3, a badge that setBadgeVisibility shows or hides. The menu adds an alliance entry,
 * present only when PropertyManager.getAlliances is non-empty, and a city-switch entry.
 */
package iw.avatar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.PropertyListAdapter;
import iw.avatar.property.PropertyManager;
import iw.avatar.util.AppState;
import iw.avatar.widget.dialog.item.BaseAlertDialog;

import java.util.List;

public class BottomTabHost extends BaseTabHost {
	private TextView badgeView;

	private BaseAlertDialog citySwitchDialog;

	@Override
	protected final int getTabHostLayout() {
		return R.layout.bottom_tab_host;
	}

	@Override
	protected final View createTabView(int index) {
		// The cast requires the tab item layout's root view to be a RelativeLayout.
		RelativeLayout tabview = (RelativeLayout) super.createTabView(index);
		TextView tvTitle = (TextView) tabview.findViewById(android.R.id.title);
		tvTitle.setTextColor(getResources().getColorStateList(
				R.color.bottou_text_color));
		// Index 3 is the 我 tab; its badge is pinned to the right edge of the indicator.
		if (index == 3) {
			badgeView = (TextView) getLayoutInflater().inflate(
					R.layout.message_count_item, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			tabview.addView(badgeView, params);
		}
		return tabview;
	}

	@Override
	protected final int getTabBackground(int index) {
		// every tab uses the same background
		return R.drawable.tab_bottom;
	}

	@Override
	protected final void initTabs() {
		tabCount = 5;
		tabIntents = new Intent[tabCount];
		tabIntents[0] = new Intent(this, MATypesActivity.class);

		// if the user has logged before
		if (AppState.loadProfile(this) != null) {
			tabIntents[1] = new Intent(this, XDJRecommend.class);
			tabIntents[2] = new Intent(this, StatusTabHost.class);
			tabIntents[3] = new Intent(this, ProfileActivity.class);
			tabIntents[4] = new Intent(this, MoreActivity.class);
		} else {
			tabIntents[2] = new Intent(this, TabEmptyActivity.class);
			tabIntents[1] = new Intent(this, TabEmptyActivity.class);
			tabIntents[3] = new Intent(this, TabEmptyActivity.class);
			tabIntents[4] = new Intent(this, TabEmptyActivity.class);
		}

		tabIcons = new int[tabCount];
		tabIcons[0] = R.drawable.discover_icon;
		tabIcons[1] = R.drawable.discover_icon_xdj;
		tabIcons[2] = R.drawable.ic_square;
		tabIcons[3] = R.drawable.ic_me;
		tabIcons[4] = R.drawable.ic_more;

		tabTitles = new String[tabCount];
		tabTitles[0] = "活动";
		tabTitles[1] = "小当家";
		tabTitles[2] = "社区";
		tabTitles[3] = "我";
		tabTitles[4] = "更多";
	}

	public final void setBadgeVisibility(int visibility) {
		// badgeView stays null until tab 3 is built, so earlier calls do nothing.
		if (badgeView != null) {
			badgeView.setVisibility(visibility);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d;
		switch (id) {
		// The platform caches dialogs by id, so the alliance list is read when dialog 3 is first
		// shown and that list is reused afterwards.
		case 3: {
			List citys = PropertyManager.getAlliances(this);
			PropertyListAdapter arealistAdapter = new PropertyListAdapter(this,
					citys);

			CityItemListener selectListener = new CityItemListener(this, citys);

			citySwitchDialog = new BaseAlertDialog(this);
			citySwitchDialog
					.setTitle(R.string.app_name_with_trial_mark_small);
			citySwitchDialog.setListItems(arealistAdapter, selectListener);
			d = citySwitchDialog;
			break;
		}
		default:
			d = super.onCreateDialog(id);
		}

		return d;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Entry 10 is added only when there is at least one alliance to choose from.
		if (PropertyManager.getAlliances(this).size() > 0) {
			menu.add(0, 10, 0,
					R.string.app_name_with_trial_mark_small).setIcon(
					android.R.drawable.ic_menu_more);
		}

		menu.add(0, 11, 0, "切换城市").setIcon(
				android.R.drawable.ic_menu_add);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 10:
			this.showDialog(3);
			break;
		case 11:
			Intent intent = new Intent(this, SwitchCityActivity.class);
			// SwitchCityActivity is started from the current tab's activity, so its result with
			// request code 10 is delivered to that activity, not to this host.
			Activity activity = getCurrentActivity();
			activity.startActivityForResult(intent, 10);
			break;
		}

		return super.onMenuItemSelected(featureId, item);
	}
}
