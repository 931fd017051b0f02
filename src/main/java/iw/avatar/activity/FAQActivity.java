/*
 * Hosts two tabs, each opening CustomActivity on a different page URL, and supplies their titles
 * and left, middle or right tab backgrounds.
 */
package iw.avatar.activity;

import android.content.Intent;

import iw.avatar.R;
import iw.avatar.activity.custom.CustomActivity;

public class FAQActivity extends BaseTabHost {

	@Override
	protected final void initTabs() {
		tabCount = 2;
		tabIntents = new Intent[tabCount];
		tabIntents[0] = new Intent(this, CustomActivity.class);
		tabIntents[1] = new Intent(this, CustomActivity.class);

		tabIntents[0].putExtra("extra_url", "http://static.example/zhuanti/faq/howtoplay.xml");

		tabIntents[1].putExtra("extra_url", "http://static.example/zhuanti/faq/faq.xml");

		tabTitles = new String[tabCount];
		tabTitles[0] = "示例怎么玩";
		tabTitles[1] = "FAQ";

	}

	@Override
	protected final int getTabItemLayout() {
		return R.layout.tab_indicator_text;
	}

	@Override
	protected final int getTabBackground(int tabIndex) {
		// The first tab gets the left background, the last gets the right, and any tab between
		// gets the middle one; with two tabs that is left, then right.
		return tabIndex == 0 ? R.drawable.btn_tab_left : tabIndex == tabCount - 1 ? R.drawable.btn_tab_right : R.drawable.btn_tab_mid;
	}

}
