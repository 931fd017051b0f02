/*
 * Shows a movie detail screen for an MTimeItem on top of SlideBaseMActivity. onCreate reads
 * cinemaId from the intent before calling super.onCreate, so any bindData that runs during base
 * setup already sees it. bindData fills the info rows, synopsis, rating and review sections, and
 * chooses between two buttons. With a positive cinemaId it shows a schedule button; otherwise it
 * shows a cinemas button with a count. onClick turns the trailer, cinemas and schedule buttons
 * into intents that carry the preview URL, the base class's maidRef and cinemaId.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.MTimeItem;
import iw.avatar.util.ViewUtils;
import iw.avatar.widget.CollapseLayout;
import iw.avatar.widget.MyRatingBar;

/**
 * Display mtime movie 
 */
public class SlideMTimeActivity extends SlideBaseMActivity {
	private Button scheduleButton;

	private Button cinemasButton;

	private Button trailerButton;

	private TextView releaseDateText;

	private TextView genreText;

	private TextView languageText;

	private TextView durationText;

	private TextView regionText;

	private TextView synopsisText;

	private MyRatingBar ratingBar;
	
	private TextView scoreText;

	private TextView castText;

	private TextView storyText;

	private CollapseLayout castLayout;

	private CollapseLayout storyLayout;
	/**
	 * Comes from the extra_cinema_id extra and defaults to 0. Any value above 0 switches the
	 * screen into schedule mode.
	 */
	private int cinemaId;
	private MTimeItem movie;

	@Override
	protected final int getHeaderLayout() {
		return R.layout.slide_vmtime_header;
	}

	@Override
	protected void initElement() {
		super.initElement();

		// These views are looked up inside headerView rather than the whole activity.
		scheduleButton = (Button) headerView.findViewById(R.id.buttonSchedule);
		cinemasButton = (Button) headerView.findViewById(R.id.buttonCinemas);
		trailerButton = (Button) headerView.findViewById(R.id.buttonTrailer);

		releaseDateText = (TextView) headerView
				.findViewById(R.id.textReleaseDate);

		synopsisText = (TextView) headerView.findViewById(R.id.tvVideoContent);

		scoreText = (TextView) headerView.findViewById(R.id.textScore);

		genreText = (TextView) headerView.findViewById(R.id.textGenre);
		languageText = (TextView) headerView.findViewById(R.id.textLanguage);
		durationText = (TextView) headerView.findViewById(R.id.textDuration);
		regionText = (TextView) headerView.findViewById(R.id.textRegin);

		ratingBar = (MyRatingBar) headerView.findViewById(R.id.ratingMovie);

		castText = (TextView) headerView.findViewById(R.id.textGoodRev);
		storyText = (TextView) headerView.findViewById(R.id.textBadRev);

		castLayout = (CollapseLayout) headerView
				.findViewById(R.id.layoutGoodReview);
		storyLayout = (CollapseLayout) headerView
				.findViewById(R.id.layoutBadReview);

		// All four views report to this activity's onClick. pictureView has no branch of its own
		// there, so its clicks are handled only by super.onClick.
		trailerButton.setOnClickListener(this);
		pictureView.setOnClickListener(this);
		cinemasButton.setOnClickListener(this);
		scheduleButton.setOnClickListener(this);
	}

	/**
	 * Fills all header views from the current movie.
	 */
	@Override
	protected final void bindData() {
		super.bindData();

		movie = (MTimeItem) currentItem;

		int cinemaCount;
		// The trailer button is enabled only when a non-empty preview URL exists, so onClick never
		// starts VideoActivity without a URL.
		if (ViewUtils.isNotEmpty(movie.getPreviewUrl())) {
			trailerButton.setEnabled(true);
		}else{
			trailerButton.setEnabled(false);
		}

		tvTitle.setText("电影详情");
		
		ViewUtils.setTextAndToggleOne(releaseDateText, movie.getType(),
				R.id.layoutReleaseDate);
		ViewUtils.setTextAndToggleOne(genreText, movie.getActors(),
				R.id.layoutGenre);
		ViewUtils.setTextAndToggleOne(languageText, movie.getDirectors(),
				R.id.layoutLanguage);
		ViewUtils.setTextAndToggleOne(durationText, movie.getDuration(),
				R.id.layoutDuration);
		ViewUtils.setTextAndToggleOne(regionText, movie.getIssueDate(),
				R.id.layoutRegin);
		StringBuffer sb = new StringBuffer();
		// Synopsis
		sb.append(movie.getDescription().replace("\n", "<br/>"));
		synopsisText.setText(Html.fromHtml(sb.toString()));
		// Rating
		float score = (float)movie.getScore();
		// The rating bar gets half the score, so a score of 8 gives a rating of 4.
		ratingBar.setRating(score/2);
		// Rounds the score to one decimal. For example, 7.46 becomes (int)(74.6 + 0.5) = 75, then
		// 75 / 10 = 7.5. A score of 0 or below shows the placeholder text instead.
		score = (int) (score * 10 + 0.5) / 10.0f;
		if(score > 0)scoreText.setText(score+"");
		else scoreText.setText("暂无");
		// Good and bad reviews
		if (!ViewUtils.isNotEmpty(movie.getGoodReview())) {
			castLayout.setVisibility(View.GONE);
		} else {
			castLayout.toggle();
			castLayout.setVisibility(View.VISIBLE);
			castText.setText(movie.getGoodReviewTitle() + "\n"
					+ movie.getGoodReview());
		}

		if (!ViewUtils.isNotEmpty(movie.getBadReview())) {
			storyLayout.setVisibility(View.GONE);
		} else {
			storyLayout.toggle();
			storyLayout.setVisibility(View.VISIBLE);
			storyText.setText(movie.getBadReviewTitle() + "\n"
					+ movie.getBadReview());
		}

		if (movie.getCinemas().size() == 0) {
			cinemasButton.setEnabled(false);
		}
		
		// A null cinema list counts as 0 cinemas.
		cinemaCount = movie.getCinemas() == null?0:movie.getCinemas().size();
		if (cinemaId > 0) {
			scheduleButton.setText("上映时间");
			scheduleButton.setVisibility(View.VISIBLE);
			cinemasButton.setVisibility(View.GONE);
		} else {
			// The count goes into the label; three cinemas give "上映影院(3)".
			cinemasButton.setText("上映影院(" + cinemaCount + ")");
			cinemasButton.setVisibility(View.VISIBLE);
			scheduleButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == trailerButton) {
			Intent videoIntent = new Intent(this, VideoActivity.class);
			videoIntent.putExtra("extra_url", movie
					.getPreviewUrl());
			startActivity(videoIntent);

		} else if (view == cinemasButton) {
			// Passes the movie key from the base class so the cinema list can look the movie up
			// again.
			Intent cinemaIntent = new Intent(this, SlideMTimeCurCinemas.class);
			cinemaIntent.putExtra("extra_maid", maidRef);
			startActivity(cinemaIntent);
			
		} else if (view == scheduleButton) {
			// The schedule screen needs both the cinema id and the movie key.
			Intent scheduleIntent = new Intent(this, SlideMTimeSchedule.class);
			scheduleIntent.putExtra("extra_cinema_id", cinemaId);
			scheduleIntent.putExtra("extra_maid", maidRef);
			startActivity(scheduleIntent);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		cinemaId = getIntent().getIntExtra("extra_cinema_id", 0);
		super.onCreate(savedInstanceState);
	}

}
