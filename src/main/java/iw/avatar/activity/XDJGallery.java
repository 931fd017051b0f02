/*
 * Swipeable card gallery of recommended shops built from the answers passed in by XDJRecommend.
 * onCreate runs GetShopsTask with those answers and stores its XdjShopManager in recommendModel,
 * which then drives the cards, the hint text and every button. Each shop becomes one page of the
 * PageScrollView, followed by a guide page when more shops can be fetched. Skip, favorite and the
 * guide's confirm button change the model and clear its picked state. The detail button, also
 * fired by shaking the phone, opens XDJShakeResult on a randomly picked shop.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.MaidListAdapter;
import app.avatar.model.XdjShopItem;
import app.avatar.model.XdjShopManager;
import iw.avatar.property.PropertyManager;
import iw.avatar.sensor.ShakeDetector;
import iw.avatar.task.ActionTask;
import iw.avatar.task.GetMoreShopsTask;
import iw.avatar.task.GetShopsTask;
import iw.avatar.util.Callback;
import iw.avatar.widget.PageListener;
import iw.avatar.widget.PageScrollView;
import iw.avatar.widget.dialog.GuidePopup;

import java.util.List;

public class XDJGallery
		extends BaseActivity
		implements PageListener {
	private BaseAdapter adapter;
	/**
	 * Null until GetShopsTask succeeds, so onPage and the detail button check it before use.
	 */
	XdjShopManager recommendModel;
	GetShopsTask answerTask;
	private List answers;

	private ShakeDetector shakeDetector;

	/**
	 * Passed to GetMoreShopsTask when more shops are requested; defaults to 0 when the intent
	 * lacks it.
	 */
	private int version;

	/**
	 * Inflated once in initElement and reused as the trailing page each time the cards are
	 * rebuilt.
	 */
	private View guideView;

	private Button confirmButton;
	Button detailButton;

	private Button skipButton;
	CheckBox favorCheckBox;

	private Animation removeAnimation;
	private Animation addAnimation;
	
	private PageScrollView pageScroll;

	RelativeLayout anchorLayout;
	
	private TextView hintText;

	/**
	 * Rebuilds every page from the model: the pager is reset, one card is added per shop, the
	 * guide page is appended when more shops exist, and the pending page is set to the last one.
	 * The outer margins centre the first and last cards, e.g. a 800px-wide pager gives 700px cards
	 * and 800 × 0.0625 = 50px margins on both ends.
	 */
	void fillCards() {
		adapter = new MaidListAdapter(this, recommendModel);
		float cardRate = 0.875F;
		pageScroll.reset();

		int cardCount = recommendModel.getShopList().size();
		for (int i = 0; i < cardCount; i++)
			addCard(adapter.getView(i, null, null));

		if (recommendModel.hasMoreShops())
			addCard(guideView);
		// This targets the last page index, which is the guide page when one was added.
		pageScroll.setPendingPage(pageScroll.getPageCount()-1);
		
		View leftmost = pageScroll.getPageView(0);
		View rightmost = pageScroll
				.getPageView(pageScroll.getPageCount() - 1);
		((ViewGroup.MarginLayoutParams) leftmost.getLayoutParams()).leftMargin = (int) (pageScroll
				.getWidth() * ((1.0F - cardRate) / 2.0F));
		((ViewGroup.MarginLayoutParams) rightmost.getLayoutParams()).rightMargin = (int) (pageScroll
				.getWidth() * ((1.0F - cardRate) / 2.0F));
	}

	/**
	 * Sizes a card to 87.5% of the pager's width and full height (-1 is MATCH_PARENT); the layout
	 * params are read only after addPage.
	 */
	private void addCard(View view) {
		pageScroll.addPage(view);
		float cardRate = 0.875F;
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = (int) (pageScroll.getWidth() * cardRate);
		layoutParams.height = -1;
	}

	// shows the loaded shops, with a one-time guide, or a notice when none were found
	private void onShopsLoaded() {
		if (recommendModel.getShopList().size() > 0) {
			fillCards();
			// The flag key marks that the guide was shown, so the popup appears only on the first
			// load that has shops.
			if (PropertyManager.getString(this, "pre_key_guide_xdj_gallery_flag") == null) {
				PropertyManager.setFlag(this, "pre_key_guide_xdj_gallery_flag");
				GuidePopup guide = new GuidePopup(this);
				guide.showGuide(anchorLayout, true, R.drawable.guide_xdj_gallery, 1, 0);
				guide.show(anchorLayout);
			}
		} else {
			showTextPopup("小当家没找到结果。。");
		}
	}

	/**
	 * Updates the hint and buttons for the page now in view. Pages 0 to cardCount-1 are shops,
	 * page cardCount is the trailing page and any other index gets a default text. With 3 shops,
	 * page 2 shows the third shop's text and its favorite state, and page 3 hides skip and
	 * favorite.
	 */
	@Override
	public final void onPage(int page) {
		if (recommendModel != null) {
			int cardCount = recommendModel.getShopList().size();
			if (page < cardCount && page >= 0) {//in bound index
					XdjShopItem maid = recommendModel.getShopAt(page);
					hintText.setText(maid.getSeduction());
					skipButton.setVisibility(View.VISIBLE);
					favorCheckBox.setVisibility(View.VISIBLE);
					boolean isFavored = recommendModel.containsShop(maid.getId());;
					favorCheckBox.setChecked(isFavored);
			} else if (page == cardCount) {
					// With no shops, the hint depends on whether more shops can still be fetched.
					if (cardCount > 0)
						hintText.setText("摇一摇手机，让小当家帮您推荐一家餐厅");
					else if (recommendModel.hasMoreShops()) 
						hintText.setText("换换新推荐吧");
					else hintText.setText("我什么都不知道");
					skipButton.setVisibility(View.INVISIBLE);
					favorCheckBox.setVisibility(View.INVISIBLE);
					
			} else {
				hintText.setText("welcome to xdj");
			}
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.xdj_gallery;
	}

	@Override
	protected void initElement() {
		super.initElement();
		pageScroll = (PageScrollView) findViewById(R.id.maidContainer);
		pageScroll.setOnPageChangedListener(this);
		favorCheckBox = (CheckBox) findViewById(R.id.favor);
		skipButton = (Button) findViewById(R.id.skip);
		detailButton = (Button) findViewById(R.id.action);
		favorCheckBox.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.tv_message);
		anchorLayout = (RelativeLayout) findViewById(R.id.loc); 
		guideView = getLayoutInflater().inflate(R.layout.xdj_guide, null);
		confirmButton = (Button) guideView.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);

		addAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_down); 
		removeAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_up);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// The current page is read before the branches, and only the skip branch uses it.
		int position = pageScroll.getCurrentPage();
		if (view == skipButton) {
			// Only shop pages can be skipped; the shop leaves the model only if animateToPage
			// reports it ran.
			if (position >= 0 && position < recommendModel.getShopList().size()) {
				boolean res = pageScroll.animateToPage(position);
				if (res) recommendModel.removeShopAt(position);
			}
			recommendModel.clearPicked();
		} else if (view == favorCheckBox) {
			View v = pageScroll.getCurrentPageView();
			int currentPage= pageScroll.getCurrentPage();
			// The model lookup uses the same current page, so a null shop on the trailing page
			// makes this branch change nothing but the picked state.
			XdjShopItem maid = recommendModel.getShopAt(currentPage);
			if (null != maid) {
				boolean beingFavored = recommendModel.containsShop(maid.getId());
				View favorView = v.findViewById(R.id.bookmark);
				// The checkbox is set to the opposite of the stored state, so a tap turns favored
				// into unfavored and back.
				favorCheckBox.setChecked(!beingFavored);
				Animation anim;
				if (beingFavored) {
					anim = removeAnimation;
					recommendModel.removeShop(maid);
				} else {
					anim = addAnimation;
					recommendModel.addShop(maid);
				}
				// Both animations get a new listener on each tap so that their end hides the
				// bookmark view of the page tapped now.
				removeAnimation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						favorView.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
				});
				addAnimation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						favorView.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
				});
				// The bookmark is shown just before its animation starts and is hidden again when
				// it ends.
				favorView.setVisibility(View.VISIBLE);
				favorView.startAnimation(anim);
			}
			recommendModel.clearPicked();
		} else if (view == detailButton) {
			if (null != recommendModel) {
				Intent intent = new Intent(this, XDJShakeResult.class);
				// pickRandomShop may return null, and then nothing opens.
				XdjShopItem maid = recommendModel.pickRandomShop();
				if (null != maid) {
					// XDJShakeResult reads this extra back as an ItemKey.
					intent.putExtra("extra_maid", maid.createKey(60));
					startActivity(intent);
				}
			}
		} else if (view == confirmButton) {
			// Fetches more shops with the stored version and rebuilds all cards on success.
			ActionTask task = new GetMoreShopsTask(this, version, recommendModel);
			 task.setOnExecuteSuccessHandler(new Callback () {

				@Override
				public void onResult(Object result) {
					fillCards();
				}
				 
			 });
			 task.execute();
			recommendModel.clearPicked();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title, answers and version all come from the intent that XDJRecommend builds.
		String title = getIntent().getStringExtra("extra_title");
		// Must match the sender's key.
		version = getIntent().getIntExtra("extra_versio", 0);
		tvTitle.setText(title);
		answers = (List) getIntent().getSerializableExtra(
				"extra_answers");
		// Without answers the activity finishes at once, and then neither the task nor the shake
		// detector is created.
		if (null == answers) {
			finish();
		} else {
			answerTask = new GetShopsTask(this, answers);
			answerTask.setOnExecuteSuccessHandler(new Callback() {

				@Override
				public void onResult(Object result) {
					recommendModel = answerTask.getResult();
					onShopsLoaded();
				}

			}).setOnExecuteFailHander(new Callback() {

				@Override
				public void onResult(Object result) {
					finish();
				}

			});
			answerTask.execute();


			shakeDetector = new ShakeDetector(this);
			shakeDetector.setListener(new ShakeDetector.OnShakeListener () {

				@Override
				public void onShake() {
					// A shake acts exactly like tapping the detail button.
					detailButton.performClick();
				}
				
			});
		}
	}

	/**
	 * The shake detector listens only while the activity is in the foreground, stopped here and
	 * started again in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		shakeDetector.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		shakeDetector.start();
	}
	
}
