/*
 * Group-buy tab for GroupBuyTab.Local, set before super.onCreate so the base uses it throughout.
 */
package iw.avatar.activity;

import android.os.Bundle;

import iw.avatar.model.enums.GroupBuyTab;

public class FrontGroupOnTabLocal extends FrontGroupOnTabBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.tab = GroupBuyTab.Local;
		super.onCreate(savedInstanceState);
	}
}
