/*
 * Shows a group-buy deal for a GroupOnItem on top of SlideBaseMActivity. initElement finds the
 * price, discount, refund and description views and hides the like checkbox. bindData casts
 * currentItem, writes formatted prices and the description, and builds one row per deal location
 * inside a CollapseLayout.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.GroupOnItem;
import iw.avatar.activity.adapter.NearbyListAdapter;
import iw.avatar.widget.CollapseLayout;

import java.util.List;

/**
 * groupOn详细信息页面
 */
public class SlideGroupOnActivity extends SlideBaseMActivity {
	private GroupOnItem dealItem;

	private TextView priceText;

	private TextView originalPriceText;

	private TextView discountText;

	private TextView refundText;

	private TextView descriptionText;

	private CollapseLayout dealsLayout;

	@Override
	protected void initElement() {
		super.initElement();
		priceText = (TextView) findViewById(R.id.textPrice);
		originalPriceText = (TextView) findViewById(R.id.textOriginPrice);
		discountText = (TextView) findViewById(R.id.textDiscount);
		refundText = (TextView) findViewById(R.id.textRefund);
		descriptionText = (TextView) findViewById(R.id.tvContent);

		dealsLayout = (CollapseLayout) findViewById(R.id.shopsLayout);
		
	
		// The like checkbox from the base layout is hidden on this screen.
		likeCheck.setVisibility(View.GONE);
	}

	/**
	 * Fills the header views from the current item.
	 */
	@Override
	protected final void bindData() {
		super.bindData();
		
		dealItem = (GroupOnItem) currentItem;
		titleView.setText(dealItem.getSiteName());
		tvTitle.setText("团购详情");

		// Prices get a leading yuan sign, and the discount gets a trailing 折. For example, 59
		// becomes "￥59".
		priceText.setText("￥" + dealItem.getCurrentPrice());
		originalPriceText.setText("￥" + dealItem.getOrigPrice());
		discountText.setText(dealItem.getDiscountText() + "折");
		refundText.setText(dealItem.getExpireText());

		// The full title comes first, then a line break, then the deal description.
		String description = dealItem.getFullTitle() + "\n";
		description += dealItem.getDesc();
		descriptionText.setText(description);

		// Shops
		List nearby = dealItem.getLocations();
		// A null location list leaves dealsLayout as it is, while an empty list hides it.
		if (nearby != null) {
			if (nearby.size() == 0) {
				dealsLayout.setVisibility(View.GONE);
			} else {
				// The adapter is used only as a row factory. Each getView(i, null, null) builds a
				// new view that is added straight to dealsLayout, so the rows are appended to
				// whatever the layout already holds.
				NearbyListAdapter adpter = new NearbyListAdapter(this, nearby);
				int count = adpter.getCount();
				for (int i = 0; i < count; ++i) {
					View view = adpter.getView(i, null, null);
					dealsLayout.addView(view);
				}
			}
		}
	}

	@Override
	protected final int getHeaderLayout() {
		return R.layout.slide_groupon_header;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
