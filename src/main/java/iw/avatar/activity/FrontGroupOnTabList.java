/*
 * Group-buy list tab with two spinners that set the sort type and range of the GroupBuyListFilter
 * held by GroupBuyTab.List. Picking an entry stores its Pair value in the filter and calls
 * refresh. refresh loads only once both values differ from -1. initElement resets the filter and
 * selects the first entry of each spinner.
 */
package iw.avatar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import iw.avatar.R;
import iw.avatar.model.enums.GroupBuyListFilter;
import iw.avatar.model.enums.GroupBuyTab;
import iw.avatar.property.Pair;
import iw.avatar.property.PropertyManager;

public class FrontGroupOnTabList extends FrontGroupOnTabBase {
	Spinner firstSpinner, secondSpinner;

	private int itemLayout = android.R.layout.simple_spinner_item;
	private int dropdownLayout = android.R.layout.simple_spinner_dropdown_item;

	/**
	 * Filter held by GroupBuyTab.List; initElement resets it each time this activity builds its
	 * views.
	 */
	GroupBuyListFilter listFilter = (GroupBuyListFilter) GroupBuyTab.List
			.getFilter();

	// stores the value picked in one of the spinners and reloads the list
	static void applySpinnerSelection(FrontGroupOnTabList list, View view,
			int position) {
		if (view == list.firstSpinner) {
			list.listFilter.sortType = (Integer) ((Pair) PropertyManager
					.getThirdEntries(list).get(position)).value;
		} else if (view == list.secondSpinner) {
			list.listFilter.rangeType = (Integer) ((Pair) PropertyManager
					.getSecondEntries(list).get(position)).value;
		}
		list.refresh();
	}

	private void resetSpinners() {
		this.firstSpinner.setSelection(0);
		this.secondSpinner.setSelection(0);
	}

	@Override
	protected final void refresh() {
		// -1 in either field means that value is not chosen yet, so no load starts; for example,
		// sortType set with rangeType still -1 skips loading.
		boolean isValid = this.listFilter.sortType != -1
				&& this.listFilter.rangeType != -1;
		if (isValid) {
			super.refresh();
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.front_groupon_list;
	}

	@Override
	protected void initElement() {
		super.initElement();

		// The filter is reset before the spinners are bound and set to their first entries.
		this.listFilter.reset();

		this.firstSpinner = (Spinner) this
				.findViewById(R.id.front_groupon_list_first_spinner);
		this.secondSpinner = (Spinner) this
				.findViewById(R.id.front_groupon_list_second_spinner);

		ArrayAdapter first = new ArrayAdapter(this,
				this.itemLayout, PropertyManager.getThirdEntries(this));
		this.firstSpinner.setAdapter(first);
		ArrayAdapter second = new ArrayAdapter(this,
				this.itemLayout, PropertyManager.getSecondEntries(this));
		this.secondSpinner.setAdapter(second);

		GroupOnItemSelectListener selectListener = new GroupOnItemSelectListener(
				this);
		first.setDropDownViewResource(this.dropdownLayout);
		second.setDropDownViewResource(this.dropdownLayout);
		this.firstSpinner.setOnItemSelectedListener(selectListener);
		this.secondSpinner.setOnItemSelectedListener(selectListener);

		this.resetSpinners();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result for request 10 puts both spinners back on their first entries before the
		// base handling runs.
		if (requestCode == 10) {
			if (resultCode == Activity.RESULT_OK) {
				this.resetSpinners();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// tab must be set before super.onCreate, because the base uses it to choose the task,
		// cache and adapter.
		super.tab = GroupBuyTab.List;
		super.onCreate(savedInstanceState);
	}
}
