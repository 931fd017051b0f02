/*
 * Shows the detail screen for a DoubanItem on top of SlideBaseMActivity. initElement finds three
 * text views, and bindData casts the base class's currentItem and fills them. The date range goes
 * into titleText and the price into dateText. getHeaderLayout supplies the event header layout.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.DoubanItem;
import iw.avatar.util.ViewUtils;

public class SlideDoubanActivity extends SlideBaseMActivity {
	private DoubanItem activityItem;

	private TextView dateText;

	private TextView titleText;

	private TextView infoText;

	@Override
	protected void initElement() {
		super.initElement();
		dateText = (TextView) findViewById(R.id.textDate);
		infoText = (TextView) findViewById(R.id.tvContent);
		titleText = (TextView) findViewById(R.id.textTitle);
	}

	/**
	 * Fills the header views from the current item.
	 */
	@Override
	protected final void bindData() {
		super.bindData();	
		
		// The cast fails with a ClassCastException if currentItem holds anything other than a
		// DoubanItem.
		activityItem = (DoubanItem) currentItem;

		tvTitle.setText("活动详情");

		titleText.setText(activityItem.getDateRange());

		ViewUtils.setTextAndToggleOne(dateText, activityItem.getPrice(), R.id.layoutDate);
		ViewUtils.setTextIfNotEmpty(infoText, "", activityItem.getIntroText());
		// Passes subtitleView and priceView from the base class together with dateText, plus two
		// divider ids.
		ViewUtils.updateDividersForActivity(new View[] { subtitleView, priceView, dateText }, 
				new int[]{ R.id.divider1, R.id.divider2 });
	}


	@Override
	protected final int getHeaderLayout() {
		return R.layout.slide_event_header;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
