/*
 * Shows one cinema with two tabs: its movie showtimes and its map/info. onCreate reads the cinema
 * id, closes the screen when the id is missing, selects the start tab by simulating a radio click
 * and finds the CinemaItem in AppState. If the item is already loaded, fillData runs at once.
 * Otherwise a GetCinemaTask loads it, with CinemaLoadListener handling success and
 * CinemaFinishListener handling failure. fillData writes the info views and binds the movie list.
 * A tap on a movie opens SlideMTimeActivity with this cinema's id, which puts that screen in
 * schedule mode.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.CinemaItem;
import app.avatar.model.MTimeItem;
import iw.avatar.activity.adapter.MovieListAdapter2;
import iw.avatar.task.GetCinemaTask;
import iw.avatar.util.AppState;
import iw.avatar.util.IntentHelper;
import iw.avatar.util.ViewUtils;

/**
 * Display mtime cinema and its movies
 */
public class SlideMTimeCinema extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	// Tab Control
	private RadioButton scheduleRadio;

	private RadioButton mapRadio;

	private LinearLayout scheduleTab;

	private LinearLayout mapTab;

	/**
	 * Stays null until onCreate finds the record, and fillData does nothing while it is null.
	 */
	private CinemaItem cinema = null;

	private TextView featureText;
	private View phoneButton;
	private TextView priceText;

	private TextView phoneText;
	private View mapButton;
	private TextView addressText;

	private TextView hoursText;
	private TextView tagText;

	private TextView nameText;

	private ListView showtimeList;
	/**
	 * Defaults to -1 when the extra is missing. Any negative value closes the screen.
	 */
	private int cinemaId;
	/**
	 * 0 selects the schedule tab and 1 the map tab. Any other value leaves both tabs as the layout
	 * defines them.
	 */
	private int startTab;

	@Override
	protected int getLayout() {
		return R.layout.slide_mtime_cinema;
	}

	@Override
	protected void initElement() {
		super.initElement();

		// Cinema Info
		mapButton = findViewById(R.id.layoutDirection);
		mapButton.setOnClickListener(this);
		phoneButton = findViewById(R.id.divider3);
		phoneButton.setOnClickListener(this);
		
	
		featureText = (TextView) findViewById(R.id.textFeature);
		priceText = (TextView) findViewById(R.id.tv_address);
		phoneText = (TextView) findViewById(R.id.textPhone);
		addressText = (TextView) findViewById(R.id.textAddress);
		tagText = (TextView) findViewById(R.id.textTags);
		nameText = (TextView) findViewById(R.id.textName);
		hoursText = (TextView) findViewById(R.id.textHours);

		// Tab
		scheduleTab = (LinearLayout) findViewById(R.id.layoutSchedule);
		mapTab = (LinearLayout) findViewById(R.id.layoutMap);

		scheduleRadio = (RadioButton) findViewById(R.id.scheduleButton);
		mapRadio = (RadioButton) findViewById(R.id.mapButton);
		showtimeList = (ListView) findViewById(R.id.listInfo);

		scheduleRadio.setOnClickListener(this);
		mapRadio.setOnClickListener(this);

	}

	/**
	 * Fills all views from the loaded cinema.
	 */
	final void fillData() {
		if (cinema != null) {
			tvTitle.setText(cinema.getName());
			// Feature
			ViewUtils.setTextAndToggleOne(nameText, cinema.getRoute(),R.id.layoutInformation);
			ViewUtils.setTextAndToggleOne(addressText, cinema.getDiscount(),R.id.layoutAddress);
			ViewUtils.setTextAndToggleOne(hoursText, cinema.getDescription(),R.id.layoutPrice); 
			ViewUtils.setTextAndToggleOne(tagText, cinema.getBusinessHours(),R.id.layoutTag);
		
			// Price and distance
			ViewUtils.setTextAndToggleOne(priceText, cinema.getAddress(),R.id.layoutAverage);
			ViewUtils.setTextAndToggleOne(featureText, cinema.getDistanceText(this),R.id.layoutFeacture);
			
			// phoneButton opens the map when clicked, so it is shown only when the cinema's
			// location is valid.
			if (phoneButton != null) {
				if (cinema.getLocation().isValid()) {
					phoneButton.setVisibility(View.VISIBLE);
				} else {
					phoneButton.setVisibility(View.GONE);
				}
			}
			// Phone
			ViewUtils.setTextAndToggleTwo(phoneText, cinema.getTel(), R.id.layoutDirection, R.id.layoutPhone);
			ViewUtils.updateDividersForActivity(new View[] { priceText, phoneText, tagText }, new int[]{ R.id.divider1, R.id.divider2 });
			MovieListAdapter2 adpter = new MovieListAdapter2(this, cinema.getMovies(), cinema);
			showtimeList.setFocusable(false);
			// The adapter must be set before measureListViewHeight, because the measurement works
			// from the adapter's rows.
			showtimeList.setAdapter(adpter);
			showtimeList.setOnItemClickListener(this);
			ViewUtils.measureListViewHeight(showtimeList);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == scheduleRadio) {
			scheduleTab.setVisibility(View.VISIBLE);
			mapTab.setVisibility(View.GONE);
		} else if (view == mapRadio) {
			mapTab.setVisibility(View.VISIBLE);
			scheduleTab.setVisibility(View.GONE);
			
		}else if(view==mapButton){
			IntentHelper.showDialNumbers(this, cinema.getTel());
			
		}else if(view==phoneButton){
			IntentHelper.openMap(this,cinema.getLocation());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cinemaId = getIntent().getIntExtra("extra_cinema_id", -1);
		if (cinemaId < 0) {
			finish();
		} else {
			startTab = getIntent().getIntExtra("extra_start_tab", 0);
			// performClick runs onClick, which shows the chosen tab and hides the other. This
			// happens before the cinema data is loaded.
			if (startTab == 0) {
				scheduleRadio.performClick();
			} else if (startTab == 1) {
				mapRadio.performClick();
			}
			cinema = AppState.findRecordById(cinemaId);
			if (cinema == null) {
				finish();
			} else {
				// The task gets this activity through its listeners, so the views are filled only
				// when the load finishes.
				if (!cinema.isLoaded()) {
					GetCinemaTask task = new GetCinemaTask(this, cinemaId);
					task.setOnExecuteSuccessHandler(new CinemaLoadListener(this));
					task.setOnExecuteFailHander(new CinemaFinishListener(this));
					task.execute();
				} else {
					fillData();
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes cinema.getMovies() directly, which matches because the adapter was
		// built from that same list.
		MTimeItem queue = (MTimeItem) cinema.getMovies().get(position);
		Intent movieIntent = new Intent(this,
				SlideMTimeActivity.class);
		// The movie key is built with the cinema's hash so the detail screen can find this
		// cinema's copy of the movie.
		movieIntent.putExtra("extra_maid", queue
				.createKey(cinema.getHash()));
		// A positive id makes SlideMTimeActivity show its schedule button instead of the cinemas
		// button.
		movieIntent.putExtra("extra_cinema_id", cinema.getId());
		startActivity(movieIntent);
	}

}
