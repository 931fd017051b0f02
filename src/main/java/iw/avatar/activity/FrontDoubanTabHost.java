/*
 * Builds four tabs that all open FrontDoubanTabActivity, each with a different VenueType in
 * extra_category and that type's label as the title.
 */
package iw.avatar.activity;

import android.content.Intent;

import iw.avatar.model.enums.VenueType;

public class FrontDoubanTabHost extends FrontBaseTabHost {

	@Override
	protected final void initTabs() {
		// tabCount sizes both arrays; indices 0 to 3 line up the intents with their titles by
		// category.
		this.tabCount = 4;
		this.tabIntents = new Intent[this.tabCount];
		for (int i = 0; i < this.tabIntents.length; i++) {
			this.tabIntents[i] = new Intent(this, FrontDoubanTabActivity.class);
		}

		this.tabIntents[0].putExtra("extra_category", VenueType.MusicShow);
		this.tabIntents[1].putExtra("extra_category", VenueType.Movie);
		this.tabIntents[2].putExtra("extra_category", VenueType.Exhibition);
		this.tabIntents[3].putExtra("extra_category", VenueType.Club);

		this.tabTitles = new String[this.tabCount];
		this.tabTitles[0] = VenueType.MusicShow.getLabel();
		this.tabTitles[1] = VenueType.Movie.getLabel();
		this.tabTitles[2] = VenueType.Exhibition.getLabel();
		this.tabTitles[3] = VenueType.Club.getLabel();
	}

}
