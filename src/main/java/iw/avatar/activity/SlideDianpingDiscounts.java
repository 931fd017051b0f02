/*
 * Shows the first discount of a restaurant passed in the intent and lets the user collect it.
 * onCreate closes the screen when the restaurant or its discounts are missing or empty, before any
 * view is filled. Otherwise it sets the title and the discount text. The collect button saves the
 * restaurant's JSON in the favorites store under the Dianpin code and the restaurant id.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.database.FavoriteDao;
import app.avatar.model.DianpinActivityItem;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.json.dianping.Discount;
import iw.avatar.widget.CustomToast;

public class SlideDianpingDiscounts extends BaseActivity {

    private Button collectButton;
    private TextView titleView, descriptionView;
    private DianpinActivityItem restaurant;
    private Discount discount;

    @Override
    protected int getLayout() {
        return R.layout.slide_dianping_coupon;
    }

    @Override
    protected void initElement() {
        super.initElement();
        collectButton = (Button)findViewById(R.id.collect_coupon);
        collectButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.CAtextSubject);
        descriptionView = (TextView)findViewById(R.id.location_address);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == collectButton) {
            FavoriteDao dao = FavoriteDao.getInstance(this);
            // Stores the whole restaurant JSON, not just the discount, keyed by the Dianpin code
            // and the restaurant id.
            dao.save(ContentSource.Dianpin.getCode(), restaurant.getId(), restaurant.getJson());
            CustomToast.makeText(this, R.string.coupon_collected).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restaurant = (DianpinActivityItem)this.getIntent().getSerializableExtra("extra_dianping_activity");
        // Null is checked before length, so an absent array never reaches .length.
        if (restaurant == null || restaurant.getDiscounts() == null
                || restaurant.getDiscounts().length == 0) {
            finish();
            return;
        }

        // 只取第一个优惠
        discount = restaurant.getDiscounts()[0];

        tvTitle.setText(restaurant.getTitle());
        titleView.setText(discount.title);
        descriptionView.setText(discount.content);
    }
}
