/*
 * Shows a two-level list of choices passed in the intent, scrolls to the one already selected, and
 * finishes with the picked item as the result. A child click, or a click on a group without
 * children, marks the item selected and returns its group position, its child position (-1 for a
 * group) and the item itself.
 */
package iw.avatar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.PropertyTreeAdapter;
import iw.avatar.activity.adapter.PropertyTreeSource;
import iw.avatar.property.NamedValue;
import iw.avatar.property.PropertyItem;

public class ExpandListChoices extends BaseActivity implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener {
	private ExpandableListView groupList;
	private PropertyTreeSource choicesData;
	private PropertyTreeAdapter choicesAdapter;
	private TextView titleView;
	private NamedValue selectedItem;

	@Override
	protected int getLayout() {
		return R.layout.expandlist_choice_activity;
	}

	@Override
	protected void initElement() {
		super.initElement();

		this.groupList = (ExpandableListView) findViewById(R.id.expandlistview1);
		this.titleView = (TextView) this.findViewById(R.id.title_text);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		NamedValue result = (NamedValue) this.choicesData.getChildItem(groupPosition, childPosition);
		finishWithResult(groupPosition, childPosition, result);
		// Returning false leaves the default click handling in place.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		choicesData = (PropertyTreeSource) getIntent().getSerializableExtra("extra_data");
		selectedItem = (PropertyItem) getIntent().getSerializableExtra("extre_selected");

		String title = getIntent().getStringExtra("extra_title");
		if (title != null) {
			titleView.setText(title);
		} else {
			titleView.setVisibility(View.GONE);
		}

		choicesAdapter = new PropertyTreeAdapter(this, choicesData);

		groupList.setAdapter(choicesAdapter);
		groupList.setOnGroupClickListener(this);
		groupList.setOnChildClickListener(this);

		// The adapter is told the current choice before the scan below looks for its position.
		choicesAdapter.setSelected(selectedItem);

		int selectedChild = -1;
		boolean childFound = false;

		int groupCount = choicesData.countGroups();
		int selectedGroup;
		// stops at the group that is selected itself or holds the selected child
		for (selectedGroup = 0; selectedGroup < groupCount
				&& !((NamedValue) choicesData.getGroupItem(selectedGroup)).equals(selectedItem); selectedGroup++) {
			// Scans this group's children; on a match, selectedChild holds its index and both
			// loops stop.
			int childCount = choicesData.countChildren(selectedGroup);

			for (selectedChild = 0; selectedChild < childCount; selectedChild++) {
				childFound = ((NamedValue) choicesData.getChildItem(selectedGroup, selectedChild)).equals(selectedItem);
				if (childFound) {
					break;
				}
			}

			if (childFound) {
				break;
			}
		}

		// selectedGroup equals groupCount when nothing matched, and then nothing is expanded or
		// scrolled.
		if (selectedGroup >= 0 && selectedGroup < groupCount) {
			groupList.expandGroup(selectedGroup);

			if (selectedChild >= 0 && selectedChild < choicesData.countChildren(selectedGroup)) {

				// Scrolls to four rows above the match, clamped at 0, so the match is not pinned
				// to the top; for example, child 6 of group 2 gives setSelectedChild(2, 2, true),
				// and child 1 gives position 0.
				selectedChild -= 4;
				if (selectedChild < 0)
					selectedChild = 0;
				groupList.setSelectedChild(selectedGroup, selectedChild, true);
			} else {
				// Applies the same four-row offset to a group, so group 3 scrolls to group 0.
				selectedGroup -= 4;
				if (selectedGroup < 0)
					selectedGroup = 0;
				groupList.setSelectedGroup(selectedGroup);
			}

		}

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		int count = choicesData.countChildren(groupPosition);
		// Groups with children only expand or collapse; a childless group is itself a choice.
		if (count == 0) {
			NamedValue result = (NamedValue) choicesData.getGroupItem(groupPosition);
			finishWithResult(groupPosition, -1, result);
		}
		return false;
	}

	private void finishWithResult(int groupPosition, int childPosition, NamedValue item) {
		choicesAdapter.setSelected(item);

		Intent returnedIntent = new Intent();
		returnedIntent.putExtra("result_extra_group_id", groupPosition);
		returnedIntent.putExtra("result_extra_child_id", childPosition);
		returnedIntent.putExtra("result_extra_data", item);

		setResult(Activity.RESULT_OK, returnedIntent);
		finish();
	}

}
