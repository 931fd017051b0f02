/*
 * Movie tab host with its own layout. Its two tabs run FrontMTimeTabMovies, one with
 * TimeRange.Current and one with TimeRange.Future in extra_category. An extra cinemas button opens
 * FrontMTimeCinemas.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import iw.avatar.R;
import iw.avatar.model.enums.TimeRange;

/**
 * 电影
 * 
 */
public class FrontMTimeTabHost extends FrontBaseTabHost implements
		View.OnClickListener {
	private Button cinemasButton;

	@Override
	protected final int getTabHostLayout() {
		return R.layout.front_mtime_tab_host;
	}

	@Override
	protected final void initTabHost() {
		// Base setup runs first, so the custom layout is in place before the cinemas button is
		// looked up.
		super.initTabHost();
		this.cinemasButton = (Button) this
				.findViewById(R.id.front_mtime_tab_host_cinemas_button);
		this.cinemasButton.setOnClickListener(this);
	}

	@Override
	protected final void initTabs() {
		this.tabCount = 2;
		this.tabIntents = new Intent[this.tabCount];
		this.tabIntents[0] = new Intent(this, FrontMTimeTabMovies.class);
		this.tabIntents[0].putExtra("extra_category", TimeRange.Current);
		this.tabIntents[1] = new Intent(this, FrontMTimeTabMovies.class);
		this.tabIntents[1].putExtra("extra_category", TimeRange.Future);

		this.tabTitles = new String[this.tabCount];
		this.tabTitles[0] = "正在上映";
		this.tabTitles[1] = "即将上映";
	}

	@Override
	public void onClick(View v) {
		// Only the cinemas button is handled; the base onClick is not called.
		if (v == this.cinemasButton) {
			Intent intent = new Intent(this, FrontMTimeCinemas.class);
			this.startActivity(intent);
		}
	}
}
