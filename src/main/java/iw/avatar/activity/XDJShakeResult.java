/*
 * Detail card for one shop, opened with an ItemKey under the extra_maid key. onCreate looks the
 * shop up through AppState, fills the name, price, category, distance, dishes, rating, photo and
 * address, then drops the card in from above after 100ms. Back and the close button slide the card
 * up and finish when that animation ends. The comment button opens SlideDianpinActivity with the
 * same key.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.ItemKey;
import app.avatar.model.XdjShopItem;
import iw.avatar.util.AppState;
import iw.avatar.util.ViewUtils;
import iw.avatar.widget.AsyncImageView;
import iw.avatar.widget.MyRatingBar;
import iw.avatar.widget.anim.ElasticInterpolator;

public class XDJShakeResult
		extends BaseActivity  {

	private XdjShopItem shop;
	private ItemKey maid;

	
	Button closeButton;
	private TextView nameText;
	private TextView recommendText;
	private TextView scoreText;
	private TextView categoryText;
	private TextView distanceText;
	private TextView avgPriceText;
	private MyRatingBar ratingBar;
	private AsyncImageView photoView;
	private Button commentButton;


	private TextView addressText;
	Animation enterAnimation;
	
	private Animation exitAnimation;

	RelativeLayout cardLayout;

	/**
	 * exitAnimation stays null when the shop lookup fails, and then the activity finishes without
	 * animating.
	 */
	private void slideOut() {	
		if (null == exitAnimation) {
			finish();
			return;
		}
		cardLayout.startAnimation(exitAnimation);
	}
	
	@Override
	protected int getLayout() {
		return R.layout.xdj_result;
	}

	@Override
	protected void initElement() {
		super.initElement();
		nameText = (TextView) findViewById(R.id.shop_name);
		scoreText = (TextView) findViewById(R.id.tv_rating);
		avgPriceText = (TextView) findViewById(R.id.avg_price);
		categoryText = (TextView) findViewById(R.id.categorization);
		recommendText = (TextView) findViewById(R.id.recommendation);
		distanceText = (TextView) findViewById(R.id.distance);
		ratingBar = (MyRatingBar) findViewById(R.id.matching_rate);
		photoView = (AsyncImageView) findViewById(R.id.photo);

		commentButton = (Button) findViewById(R.id.iv_comment);

		closeButton = (Button) findViewById(R.id.back99);

		commentButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		cardLayout = (RelativeLayout) findViewById(R.id.stub_panel);
		addressText = (TextView) findViewById(R.id.tv_message);
		
	}

	@Override
	public void onBackPressed() {
		slideOut();	
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == commentButton) {
			Intent intent = new Intent(this, SlideDianpinActivity.class);
			intent.putExtra("extra_maid", maid);
			startActivity(intent);
		}  else if (view == closeButton) {
			slideOut();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		maid = (ItemKey) getIntent().getSerializableExtra(
				"extra_maid");
		// A missing key closes the activity, while a key with no matching shop keeps it open with
		// the fields left unfilled.
		if (null == maid) {
			finish();
		} else {
			shop = (XdjShopItem) AppState.getMaidByKey(maid);
			if (null != shop) {
				
				// Slides the card from one card-height above its place down to it.
				enterAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
				enterAnimation.setDuration(500);
				enterAnimation.setInterpolator(new ElasticInterpolator(2));
				
				// Slides the card up by one card-height, and its end listener finishes the
				// activity.
				exitAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);

				exitAnimation.setDuration(500);
				// Fill-after keeps the card where the enter animation leaves it.
				enterAnimation.setFillAfter(true);
				exitAnimation.setInterpolator(new ElasticInterpolator(1));
				
				exitAnimation.setAnimationListener(new AnimationListener() {

					public void onAnimationStart(Animation animation) {
						
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						finish();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
				});

				nameText.setText(shop.getName());
				
				avgPriceText.setText("人均￥" + shop.getAverageCost());
				ViewUtils.setTextIfNotEmpty(categoryText, "", shop.getCookStyle());
				ViewUtils.setTextIfNotEmpty(distanceText, "距离", shop.getDistanceText(this));
				ViewUtils.setTextIfNotEmpty(recommendText, "推荐菜：", shop.getRecommend());
				// The star level is divided by 10 to get the score, e.g. 45 gives 4.5, which is
				// shown with one decimal and used as the rating.
				float score = 1.0F * shop.getStarLevel() / 10;
				scoreText.setText(String.format("%.1f", score));
				ratingBar.setRating(score);
				photoView.loadImage(shop.getLargePicUrl());
				// The card stays hidden until the delayed runnable shows it and starts the enter
				// animation 100ms later.
				cardLayout.setVisibility(View.INVISIBLE);
				addressText.setText(shop.getAddress());
				getHandler().postDelayed(new Runnable () {

					@Override
					public void run() {
						cardLayout.setVisibility(View.VISIBLE);
						cardLayout.startAnimation(enterAnimation);
					}
					
				}, 100);
			}
		}
	}

}
