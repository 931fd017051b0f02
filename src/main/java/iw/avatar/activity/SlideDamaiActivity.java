/*
 * Shows a Damai performance on the shared detail screen. It supplies its own header layout and
 * looks up its extra views after the base ones. In bindData it fills the date, price, time and
 * venue fields once the base has bound the common ones.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.DamaiActivityItem;
import iw.avatar.util.ViewUtils;

/**
 * <p>
 * 大麦演出活动
 * <p>
 */
public class SlideDamaiActivity extends SlideBaseMActivity {

    private TextView extraView, timeView, dateView, noteView, venueView;
    private DamaiActivityItem performance;

    @Override
    protected final void bindData() {
        super.bindData();

        // currentItem must be a DamaiActivityItem here, or the cast throws.
        performance = (DamaiActivityItem)currentItem;
        tvTitle.setText("演出详情");
        // ActivityView渲染部分
        ViewUtils.setTextAndToggleOne(dateView,
                performance.getFirstTwoTimes(), R.id.time);
        ViewUtils.setTextAndToggleOne(timeView,
                performance.getFirstLastPrice(), R.id.price);
        // Time and price texts become null when the item has none, and that null is passed on to
        // the ViewUtils helpers.
        String text = performance.hasTimes() ? performance.getTimeText() : null;
        ViewUtils.setTextAndToggleTwo(noteView,
                text, R.id.time_and_price, R.id.hours);
        text = performance.hasPrices() ? performance.getPriceText() : null;
        ViewUtils.setTextAndToggleOne(extraView, text, R.id.all_price);
        ViewUtils.updateDividersForActivity(new View[] {
        		subtitleView, priceView, noteView, extraView
        	}, new int[] {
        		R.id.address_divider, R.id.tel_divider, R.id.hours
        });

        // Overwrites the phone text the base bindData set with a fixed label; the dial entry still
        // uses currentItem.getTel().
        priceView.setText("大麦网订票电话");
        venueView.setText(performance.getShowDescription());

    }

    @Override
    protected final int getHeaderLayout() {
        return R.layout.slide_damai_header;
    }

    @Override
    protected void initElement() {
        super.initElement();
        venueView = (TextView)findViewById(R.id.location_address);
        dateView = (TextView)findViewById(R.id.activity_date);
        // priceView is looked up again and recoloured here, after the base has assigned it.
        priceView = (TextView)findViewById(R.id.phone_number);
        priceView.setTextColor(getResources().getColor(R.color.aqua));

        noteView = (TextView)findViewById(R.id.activity_desc);
        extraView = (TextView)findViewById(R.id.price_category);
        timeView = (TextView)findViewById(R.id.activity_price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
