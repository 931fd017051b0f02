/*
 * Lists the cinemas that show one movie, in two modes picked from a spinner: a flat list sorted by
 * distance, and an expandable list grouped by area. onCreate finds the movie in AppState from the
 * serialized ItemKey and closes the screen if it is absent. Otherwise it takes the movie's cinema
 * list and runs a CinemaSortTask, whose success handler is a CinemasLoadedListener. A tap on a
 * cinema in either mode opens SlideMTimeSchedule with that cinema's id and the movie key.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import iw.avatar.R;
import app.avatar.model.CinemaItem;
import app.avatar.model.GroupedPlaceAdapter;
import app.avatar.model.ItemKey;
import app.avatar.model.MTimeItem;
import iw.avatar.activity.adapter.ExpandableShopAdapter;
import iw.avatar.util.AppState;

import java.util.List;

/**
 * 所有该电影所在所有电影院的信息列表
 */
public class SlideMTimeCurCinemas extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener, ExpandableListView.OnChildClickListener {
	
	/**
	 * The order matters: index 0 shows the flat distance list and index 1 the grouped list in
	 * onItemSelected.
	 */
	private final static String[] sortModes = { "距离排序模式", "区域选择模式" };
	
	private Spinner sortSpinner;
	ListView cinemaListView;
	ExpandableListView groupListView;

	BaseAdapter cinemaAdapter;
	ExpandableShopAdapter groupAdapter;

	List cinemaList;
	GroupedPlaceAdapter groupList;
	private ItemKey movieRef;
	MTimeItem movie;

	// Shows the movie's name as the screen title
	static void updateTitle(SlideMTimeCurCinemas cinemas) {
		cinemas.tvTitle.setText(cinemas.movie.getShortName());
	}

	@Override
	protected int getLayout() {
		return R.layout.slide_mtime_cinemas;
	}

	@Override
	protected void initElement() {
		super.initElement();
		sortSpinner = (Spinner) findViewById(R.id.spinnerSortMode);
		cinemaListView = (ListView) findViewById(R.id.listInfo);
		groupListView = (ExpandableListView) findViewById(R.id.expandableList);

		cinemaListView.setOnItemClickListener(this);
		groupListView.setOnChildClickListener(this);

		sortSpinner.setOnItemSelectedListener(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sortModes);
		sortSpinner.setAdapter(adapter);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,long id) {
		// Only one of the two lists is visible at a time. A spinner also reports its first
		// selection, position 0, when it is laid out.
		if (parent == sortSpinner) {
			if (position == 0) {
				cinemaListView.setVisibility(View.VISIBLE);
				groupListView.setVisibility(View.GONE);
			} else if (position == 1) {
				cinemaListView.setVisibility(View.GONE);
				groupListView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (parent == cinemaListView) {
			Intent cinemaIntent = new Intent(this, SlideMTimeSchedule.class);
			// The position is used directly as an index into cinemaList, so the list rows must
			// follow cinemaList's order.
			cinemaIntent.putExtra("extra_cinema_id",
					((CinemaItem) cinemaList.get(position)).getId());
			cinemaIntent.putExtra("extra_maid",movieRef);
			startActivity(cinemaIntent);
		}

	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (parent == groupListView) {
			Intent cinemaIntent = new Intent(this, SlideMTimeSchedule.class);
			// The cinema is found by group and child position in groupList.
			cinemaIntent.putExtra("extra_cinema_id",
					groupList.getRecord(groupPosition, childPosition).getId());
			cinemaIntent.putExtra("extra_maid",movieRef);
			startActivity(cinemaIntent);
		}
		// Returning true marks the child click as handled.
		return true;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		movieRef = (ItemKey) getIntent().getSerializableExtra("extra_maid");
		movie = (MTimeItem) AppState.getMaidByKey(movieRef);
		if (movie == null) {
			finish();
		} else {
			// cinemaList is the movie's own list object. The sort task receives this activity both
			// as its context and as its owner.
			cinemaList = movie.getCinemas();
			CinemaSortTask cinemaSortTask = new CinemaSortTask(this, this);
			cinemaSortTask
					.setOnExecuteSuccessHandler(new CinemasLoadedListener(this));
			cinemaSortTask.execute();
		}	
	}		
}
