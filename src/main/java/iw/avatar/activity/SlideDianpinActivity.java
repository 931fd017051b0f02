/*
 * Shows a Dianping restaurant on the shared detail screen. After the base binds the common fields,
 * bindData fills the rating, scores, average cost, area, distance, first discount and special-food
 * gallery. The discount button opens SlideDianpingDiscounts with the whole restaurant. A gallery
 * tap opens that dish's picture in PictureOperateActivity. initElement runs the base setup first,
 * then finds these views and wires the button and gallery to this class.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.math.MathUtil;
import app.avatar.model.DianpinActivityItem;
import iw.avatar.model.json.dianping.Discount;
import iw.avatar.model.json.dianping.JDianpingSpecialFood;
import iw.avatar.util.ViewUtils;
import iw.avatar.widget.MyRatingBar;

/**
 * <p>
 * dianping activity
 * <p>
 */
public class SlideDianpinActivity extends SlideBaseMActivity implements AdapterView.OnItemClickListener {

    private TextView cuisineView, tagView, reviewCountView, rankView, perPersonView, distanceView, hoursView, tasteView, environmentView, serviceView, scoreView;
    private MyRatingBar ratingBar;
    private Button couponButton;
    private Gallery photoGallery;
    private DianpinActivityItem restaurant;

    /**
     * Returns "-" when MathUtil.sign reports zero, otherwise the value rounded to a whole number;
     * 35.6 gives "36".
     */
    private static String formatRating(double rating) {
        return MathUtil.sign(rating) == 0 ? "-" : String.format("%.0f", rating);
    }
    @Override
    protected final void bindData() {
        super.bindData();

        // currentItem must be a DianpinActivityItem here, or the cast throws.
        restaurant = (DianpinActivityItem)currentItem;
        tvTitle.setText("美食详情");
        // ActivityView渲染部分
        float rating = restaurant.getStarLevel() / 10f;
        ratingBar.setRating(rating);
        scoreView.setText(String.format("%.1f", rating));
        if (MathUtil.sign(rating) == 0) {
            scoreView.setVisibility(View.GONE);
        }

        ViewUtils.setTextAndToggleOne(hoursView,
                restaurant.getDescription(), R.id.business_hours);
        ViewUtils.setTextAndToggleOne(cuisineView,
                restaurant.getBusInfo(), R.id.business_info);
        ViewUtils.setTextAndToggleOne(tagView,
                restaurant.getRecommend(), R.id.tags);
        ViewUtils.updateDividersForActivity(new View[] {
        		subtitleView, priceView, cuisineView
        	}, new int[] {
        		R.id.address_divider, R.id.tel_divider
        });
        perPersonView.setText("人均￥"
                + formatRating(restaurant.getAverageCost()));

        tasteView.setText("口味 "
                + formatRating(restaurant.getScore1()));
        environmentView.setText("环境 "
                + formatRating(restaurant.getScore2()));
        serviceView.setText("服务 "
                + formatRating(restaurant.getScore3()));

        ViewUtils.setTextIfNotEmpty(reviewCountView, "",
                restaurant.getCookStyle());
        ViewUtils.setTextIfNotEmpty(rankView, "",
                restaurant.getAreaName());

        // The base distance row gets empty text here; the distance is shown in distanceView with a
        // "距离" prefix instead.
        ViewUtils.setTextAndToggleOne(addressView, "", R.id.activity_distance_menu_item);
        ViewUtils.setTextIfNotEmpty(distanceView, "距离",
                currentItem.getDistanceText(this));

        // 处理优惠券
        Discount discount = null;
        // Only the first discount is used; without any, the coupon button is hidden.
        if (restaurant.getDiscounts() != null
                && restaurant.getDiscounts().length > 0) {
            discount = restaurant.getDiscounts()[0];
        }

        if (discount != null) {
            couponButton.setText(discount.title);
        } else {
            couponButton.setVisibility(View.GONE);
        }

        // The gallery is hidden when there is no special food; otherwise its adapter is built from
        // the same array that onItemClick indexes.
        if ((restaurant.getSpecialFood() == null)
                || (restaurant.getSpecialFood().length <= 0)) {
            photoGallery.setVisibility(View.GONE);
        } else {
            DianpinFoodAdapter adapter=new DianpinFoodAdapter(this, this,
                    restaurant.getSpecialFood());
            photoGallery.setAdapter(adapter);
            // With more than one dish, the second one (index 1) is selected at start.
            if(adapter.getCount()>1){
                photoGallery.setSelection(1);
            }
        }

    }

    @Override
    protected final int getHeaderLayout() {
        return R.layout.slide_dianping_header;
    }

    @Override
    protected void initElement() {
        super.initElement();

        // The base registered a click listener on the picture, which makes it clickable; turning
        // that off keeps taps from opening the large picture.
        pictureView.setClickable(false);
        distanceView = (TextView)findViewById(R.id.distance_menu_item);
        
        hoursView = (TextView)findViewById(R.id.location_address);
        cuisineView = (TextView)findViewById(R.id.business_category);
        tagView = (TextView)findViewById(R.id.advertise);
        reviewCountView = (TextView)findViewById(R.id.hours_stamp);
        rankView = (TextView)findViewById(R.id.business_area);
        perPersonView = (TextView)findViewById(R.id.capital);
        tasteView = (TextView)findViewById(R.id.average_price);
        environmentView = (TextView)findViewById(R.id.average_time);
        serviceView = (TextView)findViewById(R.id.average_wait);
        scoreView = (TextView)findViewById(R.id.rating_score);

        ratingBar = (MyRatingBar)findViewById(R.id.activity_rating_bar);


        couponButton = (Button)findViewById(R.id.dianping_discount);
        couponButton.setOnClickListener(this);

        photoGallery = (Gallery)findViewById(R.id.gallery);
        photoGallery.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == couponButton) {
            Intent intent = new Intent(this, SlideDianpingDiscounts.class);
            // The restaurant goes over as a serializable extra; the discount screen closes itself
            // when it has no discounts.
            intent.putExtra("extra_dianping_activity", restaurant);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        if (parent == photoGallery) {
            // position indexes the special-food array directly, matching the adapter built from
            // that array in bindData.
            JDianpingSpecialFood food = restaurant.getSpecialFood()[position];
            Intent photo = new Intent(this, PictureOperateActivity.class);
            photo.putExtra("extra_url", food.pic);
            startActivity(photo);
        }
    }
}
