/*
 * Shows the cinema list in two forms, switched by two radio buttons: a flat ListView and an
 * ExpandableListView grouped by GroupedPlaceAdapter. Both draw from AppState, the flat list from
 * getCities and the grouped data from getModelCache. onStart runs QueryCinemasTask when the flat
 * list is empty, with MTimeCinemasRefresh as its success handler. A tap in either view opens
 * SlideMTimeCinema with the chosen cinema's id.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

import java.util.List;

import iw.avatar.R;
import iw.avatar.activity.adapter.ExpandableShopAdapter;
import iw.avatar.activity.adapter.ShopListAdapter;
import iw.avatar.util.AppState;
import app.avatar.model.CinemaItem;
import app.avatar.model.GroupedPlaceAdapter;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.task.ActionTask;
import iw.avatar.task.QueryCinemasTask;
import iw.avatar.widget.CustomToast;

/**
 * 影院列表的View
 * 
 */
public class FrontMTimeCinemas extends FrontBaseActivity implements
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
		ExpandableListView.OnChildClickListener {

	private RadioButton listRadio, groupRadio;
	private ExpandableListView groupList;

	/**
	 * Flat list of CinemaItem taken from AppState.getCities; its size decides whether onStart
	 * queries.
	 */
	private List cinemas;
	private GroupedPlaceAdapter groupedCinemas;

	/**
	 * Adapters for the grouped and flat views; the view being shown has its adapter notified on
	 * switching.
	 */
	ExpandableShopAdapter expandableAdapter;
	BaseAdapter cinemaAdapter;

	private Button closeButton;

	private ActionTask loadTask;

	@Override
	protected final ContentSource getSection() {
		return ContentSource.MTime;
	}

	@Override
	protected int getLayout() {
		return R.layout.front_mtime_cinemas;
	}

	@Override
	protected void initElement() {
		super.initElement();

		this.listRadio = (RadioButton) this
				.findViewById(R.id.front_mtime_cinema_list_radio);
		this.groupRadio = (RadioButton) this
				.findViewById(R.id.front_mtime_cinema_group_radio);
		this.closeButton = (Button) this
				.findViewById(R.id.front_mtime_cinemas_close_button);

		this.closeButton.setOnClickListener(this);
		this.listRadio.setOnCheckedChangeListener(this);
		this.groupRadio.setOnCheckedChangeListener(this);
		this.groupList = (ExpandableListView) this
				.findViewById(R.id.front_base_shop_list_group_list);

		// The flat list and the grouped list each get their own click listener, and the handlers
		// check the source view by reference.
		super.listview.setOnItemClickListener(this);
		this.groupList.setOnChildClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both radios also report being unchecked; only the newly checked one acts, so each switch
		// hides one view, shows the other and refreshes its adapter.
		if (buttonView == this.groupRadio && isChecked) {
			super.listview.setVisibility(View.GONE);
			this.groupList.setVisibility(View.VISIBLE);
			this.expandableAdapter.notifyDataSetChanged();
		} else if (buttonView == this.listRadio && isChecked) {
			super.listview.setVisibility(View.VISIBLE);
			this.groupList.setVisibility(View.GONE);
			this.cinemaAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == this.closeButton) {
			this.finish();
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (parent == this.groupList) {
			Intent intent = new Intent(this, SlideMTimeCinema.class);
			CinemaItem cinema = this.groupedCinemas.getRecord(groupPosition,
					childPosition);
			intent.putExtra("extra_cinema_id", cinema.getId());
			this.startActivity(intent);
		}
		// Always returns true, marking the child click as handled.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, because listview and groupList, found in initElement, are
		// used right after it.
		super.onCreate(savedInstanceState);

		this.cinemas = AppState.getCities();
		this.groupedCinemas = AppState.getModelCache(this);

		this.cinemaAdapter = new ShopListAdapter(this, this.cinemas);
		super.listview.setAdapter(this.cinemaAdapter);

		this.expandableAdapter = new ExpandableShopAdapter(this,
				this.groupedCinemas);
		this.groupList.setAdapter(this.expandableAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == super.listview) {
			Intent intent = new Intent(this, SlideMTimeCinema.class);
			CinemaItem cinema = (CinemaItem) this.cinemas.get(position);
			intent.putExtra("extra_cinema_id", cinema.getId());
			this.startActivity(intent);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A query runs only when no cinemas are held. Without location permission only a message
		// is shown, and the screen stays open.
		if (this.cinemas.size() == 0) {
			if (!this.checkPermission()) {
				CustomToast.makeText(this, R.string.message_no_location_provider)
						.show();
			} else {
				this.cinemas.clear();
				this.cinemaAdapter.notifyDataSetChanged();
				this.expandableAdapter.notifyDataSetChanged();

				// The task is kept in loadTask, and only a success handler is attached.
				this.loadTask = new QueryCinemasTask(this);
				this.loadTask
						.setOnExecuteSuccessHandler(new MTimeCinemasRefresh(
								this));
				this.loadTask.execute();
			}
		}
	}

	@Override
	public void scrollToTop() {
		super.scrollToTop();
		// groupList may not be set yet, hence the null check; when set, it is also scrolled back
		// to its first row.
		if (this.groupList != null) {
			this.groupList.setSelection(0);
		}
	}
}
