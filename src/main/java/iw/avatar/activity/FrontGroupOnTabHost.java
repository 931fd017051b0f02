/*
 * Builds three group-buy tabs, each with its own activity class that sets the matching
 * GroupBuyTab, titled by that tab's label in the same order.
 */
package iw.avatar.activity;

import android.content.Intent;

import iw.avatar.model.enums.GroupBuyTab;

public class FrontGroupOnTabHost extends FrontBaseTabHost {

	@Override
	protected final void initTabs() {
		this.tabCount = 3;
		this.tabIntents = new Intent[this.tabCount];
		this.tabIntents[0] = new Intent(this, FrontGroupOnTabRecommend.class);
		this.tabIntents[1] = new Intent(this, FrontGroupOnTabList.class);
		this.tabIntents[2] = new Intent(this, FrontGroupOnTabLocal.class);

		this.tabTitles = new String[this.tabCount];
		this.tabTitles[0] = GroupBuyTab.Recommend.getLabel();
		this.tabTitles[1] = GroupBuyTab.List.getLabel();
		this.tabTitles[2] = GroupBuyTab.Local.getLabel();
	}
}
